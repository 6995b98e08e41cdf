/*
 * Does the same work as the left tuning listener, but for the right vertical seekbar of a
 * VolumeFragment. Dragging swaps the right icon for a text view showing the value, and each change
 * pushes both channel values to AudioEngine.blennbon. Releasing saves the right value under the
 * right_fine_tune key and restores the icon.
 */
package app.ui.tuning

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine
import me.grantland.widget.AutofitTextView

/** Fired when the user moves the RIGHT tuning seekbar. */
class RightTuneSeekListener(val fragment: VolumeFragment) :
    OnRangeChangedListener {

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val subscriber = if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L
        (fragment.activity as MainActivity).analytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to "TuningBarRightPressed",
            "Subscriber" to subscriber))

        fragment.requireView().findViewById<ImageView>(R.id.tuneRightImg).visibility = View.GONE
        fragment.requireView().findViewById<AutofitTextView>(R.id.tuneRightTxtView).visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val right = view.leftSeekBar.c()
        // prefs is asserted non-null, so saving throws if the fragment has no preferences. apply
        // writes the change asynchronously.
        fragment.prefs!!.edit().putInt(fragment.getString(R.string.right_fine_tune), right.toInt()).apply()

        fragment.requireView().findViewById<ImageView>(R.id.tuneRightImg).visibility = View.VISIBLE
        fragment.requireView().findViewById<AutofitTextView>(R.id.tuneRightTxtView).visibility = View.GONE
    }

    override fun onRangeChanged(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        // The left channel is read from the other bar on every change rather than cached, so it
        // follows that bar's latest position. The right value comes from this bar's leftValue and
        // is truncated and narrowed to Short, so 5.8 becomes 5.
        val left = fragment.requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbarLeft).leftSeekBar.c().toInt().toShort()
        val right = leftValue.toInt().toShort()

        fragment.requireView().findViewById<AutofitTextView>(R.id.tuneRightTxtView).text = right.toString()
        AudioEngine.blennbon(left,right)
    }
}
