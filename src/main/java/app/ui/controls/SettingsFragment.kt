/*
 * A bottom sheet whose controls hand this fragment to listener objects; the fragment offers them
 * the paywall screen, a subscription toast, and a purchase call that toasts when Billing reports
 * no completion. The slow play switch starts from the stored preference, and prefs is set only in
 * onViewCreated.
 */
package app.ui.controls

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.Toast
import app.ViewIds
import billing.Billing
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity

/** Bottom sheet with the record button, the slow play switch and the paywall button. */
class SettingsFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Held in the companion, so the flag is one value shared by every SettingsFragment.
         */
        var requiresPurchase = true
    }

    val isSubscriber get() = (activity as MainActivity).subscribed
    val isSubscribed get() = isSubscriber
    var prefs: SharedPreferences? = null
    val productId = "premium_monthly"
    val productType = "subs"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = (requireContext().applicationContext as MainApp).getPreferences()
        view.findViewById<View>(R.id.recordBtn).setOnClickListener(RecordButtonClickListener(this))
        val slowPlay = view.findViewById<Switch>(ViewIds.slowPlaySwitch)
        // Defaults to off when pSlowPlay has never been written.
        slowPlay.isChecked = prefs!!.getBoolean(getString(R.string.pSlowPlay), false)
        slowPlay.setOnCheckedChangeListener(SlowPlaySwitchListener(this))
        // The paywall listener receives the fragment wrapped in a SettingsFragmentRef, not the
        // fragment itself.
        view.findViewById<View>(R.id.paywallBtn).setOnClickListener(SettingsPaywallClickListener(SettingsFragmentRef(this)))
    }

    fun showPaywall() = startActivity(Intent(requireActivity(), PaywallActivity::class.java))

    fun showSubscriptionOffer() = Toast.makeText(requireContext(), R.string.subscriptionOffer, Toast.LENGTH_LONG).show()

    fun startPurchase(productId: String, productType: String) {
        // Only a false result from Billing.purchase shows the toast; a true result shows nothing
        // here.
        if (!Billing.purchase(productId, productType)) {
            Toast.makeText(requireContext(), R.string.purchaseNotCompleted, Toast.LENGTH_LONG).show()
        }
    }
}
