/*
 * Logs a select-content analytics event for the bottom sheet record button. Depending on the
 * companion flag SettingsFragment.requiresPurchase, it then either shows the paywall or starts a
 * purchase of the fragment's productId and productType.
 */
package app.ui.controls

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.ui.activities.MainActivity

/**
 * Handles the bottom sheet record button.
 */
class RecordButtonClickListener(private val fragment: SettingsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        val subscribed = if (fragment.isSubscriber) 1L else 0L
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "BottomSheetRecordBtn")
        bundle.putLong("Subscriber", subscribed)
        (fragment.activity as MainActivity).analytics
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        // The flag is read from the companion, so the same choice applies to every
        // SettingsFragment instance.
        if (SettingsFragment.Companion.requiresPurchase) {
            fragment.showPaywall()
        } else {
            fragment.startPurchase(fragment.productId, fragment.productType)
        }
    }
}
