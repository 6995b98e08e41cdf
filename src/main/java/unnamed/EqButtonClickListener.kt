/*
 * Handles the two equalizer mode buttons of an EqualizerFragment. Index 1 picks the advanced mode
 * and index 0 the basic one. Each first logs a select_content analytics event through the hosting
 * MainActivity, then calls setEqMode with the same index.
 */
package unnamed

import android.os.Bundle
import android.view.View
import app.ui.controls.EqualizerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.ui.activities.MainActivity

class EqButtonClickListener(private val index: Int, private val owner: EqualizerFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            // Advanced equalizer
            1 -> {

                (owner.activity as MainActivity).getFirebaseAnalytics().logEvent("select_content",  Bundle().apply {

                    putString(FirebaseAnalytics.Param.ITEM_ID, "EQAdvancedBtn")
                    // The subscriber state is sent as the number 1 or 0, stored as a long in the
                    // bundle.
                    putLong("Subscriber", if (owner.isSubscriber) 1L else 0L)
                })


                owner.setEqMode(1)
            }
            // Basic equalizer
            0 -> {
                (owner.activity as MainActivity).getFirebaseAnalytics().logEvent("select_content",  Bundle().apply {

                    putString(FirebaseAnalytics.Param.ITEM_ID, "EQBasicBtn")
                    putLong("Subscriber", if (owner.isSubscriber) 1L else 0L)
                })
                owner.setEqMode(0)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
