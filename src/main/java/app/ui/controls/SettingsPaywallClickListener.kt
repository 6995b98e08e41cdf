/*
 * Logs an analytics event for the settings paywall button, tagged 1L or 0L by the subscription
 * flag, then opens PaywallActivity whatever that flag is. The fragment reached through ref must be
 * attached to a MainActivity.
 */
package app.ui.controls

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity

class SettingsPaywallClickListener(val ref: SettingsFragmentRef) : View.OnClickListener {
    override fun onClick(v: View?) {
        val subscriber = if (ref.fragment.isSubscribed) 1L else 0L
        (ref.fragment.activity as MainActivity).analytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to "SettingsPaywallBtn",
            "Subscriber" to subscriber))
        ref.fragment.startActivity(Intent(ref.fragment.requireActivity(), PaywallActivity::class.java))
    }
}
