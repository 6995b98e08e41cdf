/*
 * Handles the slow play switch by first logging a select-content analytics event. For subscribers,
 * it passes the new state to AudioEngine.habhaem and stores it in the fragment's preferences.
 * Non-subscribers are shown the subscription offer first when SettingsFragment.requiresPurchase is
 * set. They are then sent to PaywallActivity, and their switch is turned back off.
 */
package app.ui.controls

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import app.ViewIds
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.main.audiotool.AudioEngine

/**
 * Toggle slow play mode
 */
class SlowPlaySwitchListener(private val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        val bundle = Bundle()
        val subscribed = if (fragment.isSubscriber) 1L else 0L
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "SlowPlayBtn")
        bundle.putLong("Subscriber", subscribed)
        (fragment.activity as MainActivity).analytics
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        if (fragment.isSubscriber) {
            AudioEngine.habhaem(checked)
            // The key is the pSlowPlay string resource, so code reading this setting must resolve
            // the same resource.
            fragment.prefs!!.edit().putBoolean(fragment.getString(R.string.pSlowPlay), checked).apply()
        } else {
            if (SettingsFragment.Companion.requiresPurchase) {
                fragment.showSubscriptionOffer()
            }

            fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    PaywallActivity::class.java
                )
            )

            // Nothing was stored or sent to AudioEngine in this branch, so the switch is reset to
            // off to match.
            val s = fragment.requireView().findViewById<Switch>(ViewIds.slowPlaySwitch)
            s.isChecked = false
        }
    }
}
