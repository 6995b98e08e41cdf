/*
 * Reacts to a ViewPager2 page change by logging a select-content analytics event and moving the
 * bottom navigation to the same tab. onPageSelected builds a bundle from an item id chosen by page
 * position and a 0/1 subscriber flag. It sends the bundle through the hosting MainActivity's
 * analytics, then sets the active item of the homeTabs view to that position.
 */
package app.ui.controls

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.ViewIds
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.ui.activities.MainActivity

/**
 * Change tab in bottom navigation on tab page change
 */
class HomeTabPageChangeCallback(private val fragment: HomeFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val bundle = Bundle()
        val subscribed = if (fragment.isSubscriber) 1L else 0L
        // Positions other than 0, 1 and 2 keep this default, so position 3 is logged as the volume
        // page.
        var id = "VolumeFragmentBtnPressed"
        when (position) {
            0 -> id = "VolumeFragmentBtnPressed"
            1 -> id = "ClarityFragmentBtnPressed"
            2 -> id = "HearingProfileFragmentBtnPressed"
        }
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putLong("Subscriber", subscribed)
        (fragment.activity as MainActivity).analytics
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        val navigation =
            fragment.requireView().findViewById<BubbleNavigationConstraintView>(ViewIds.homeTabs)
        // Uses the pager index directly, so tab order must match page order.
        navigation.setCurrentActiveItem(position)
    }
}
