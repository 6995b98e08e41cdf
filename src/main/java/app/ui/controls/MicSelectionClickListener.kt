/*
 * Handles taps on the mic selection control. It logs an analytics event, sends non-subscribers to
 * the paywall, and otherwise toggles the fragment's mic between phone and earphone. The label is
 * updated before fragment.selectMic is called. The fragment's micType changes only if that call
 * returns true; on false the label is reset from the unchanged micType and a toast is shown.
 */
package app.ui.controls

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ViewIds
import app.rating.HeadphoneUtils
import app.rating.MicType
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import me.grantland.widget.AutofitTextView

class MicSelectionClickListener(
    private val fragment: HomeFragment,
    private val micName: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = Bundle()
        val subscribed = if (fragment.isSubscriber) 1L else 0L
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "MicSelectionBtn")
        bundle.putLong("Subscriber", subscribed)
        (fragment.activity as MainActivity).analytics
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        // Non-subscribers get the paywall and no mic change, but the event above is still logged
        // for them.
        if (!fragment.isSubscriber) {
            fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    PaywallActivity::class.java
                )
            )
            return
        }

        var micType: MicType = MicType.PHONE_MIC
        // Any current type other than EARPHONE_MIC, such as PHONE_MIC, leads to the earphone
        // branch below.
        if (fragment.micType === MicType.EARPHONE_MIC) {
            micType = MicType.PHONE_MIC
            val micLabel = fragment.requireView().findViewById<AutofitTextView>(ViewIds.selectMic)
            micLabel.setText(fragment.getText(R.string.selectPhoneMic))
        } else {
            // Switching to the earphone mic needs a wired or Bluetooth headset. With neither, an
            // error is shown and both the label and micType stay as they were.
            if (!HeadphoneUtils.isWiredConnected(fragment.requireContext()) && !HeadphoneUtils.isBluetoothConnected(
                    fragment.requireContext()
                )
            ) {
                HeadphoneUtils.showConnectError(
                    fragment.requireContext(),
                    fragment.getString(R.string.errorConnectHeadphonesTitle),
                    fragment.getString(R.string.errorConnectHeadphonesMsg)
                )
                return
            }

            micType = MicType.EARPHONE_MIC
            val micLabel = fragment.requireView().findViewById<AutofitTextView>(ViewIds.selectMic)
            micLabel.setText(fragment.getText(R.string.selectEarphoneMic))
        }

        // The type is kept only when selectMic succeeds; on failure the label goes back to it.
        val success = fragment.selectMic(micType)
        if (success) fragment.micType = micType
        if (!success) {
            // fragment.micType still holds the previous type here, so a failed switch from
            // earphone to phone puts the earphone label back.
            fragment.requireView().findViewById<AutofitTextView>(ViewIds.selectMic).setText(fragment.getText(
                if (fragment.micType === MicType.EARPHONE_MIC) R.string.selectEarphoneMic else R.string.selectPhoneMic))
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.micSelectionEarphoneFailure),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
