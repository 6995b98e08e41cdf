/*
 * Listens to the left vertical tuning seekbar of a VolumeFragment. While a drag is in progress,
 * the left icon is hidden and a text view shows the current value. Each change sends the left
 * value, together with the right bar's current value, to AudioEngine.blennbon. Releasing the thumb
 * saves the left value to preferences and restores the icon.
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

/** Fired when the user moves the LEFT tuning seekbar. */
class LeftTuneSeekListener(val fragment: VolumeFragment) :
    OnRangeChangedListener {

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val subscriber = if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L
        (fragment.activity as MainActivity).analytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to "TuningBarLeftPressed",
            "Subscriber" to subscriber))

        fragment.requireView().findViewById<ImageView>(R.id.tuneLeftImg).visibility = View.GONE
        fragment.requireView().findViewById<AutofitTextView>(R.id.tuneLeftTxtView).visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val left = view.leftSeekBar.c()
        // The value from c() is converted with toInt before saving under the left_fine_tune key,
        // and prefs must be non-null or this throws.
        fragment.prefs!!.edit().putInt(fragment.getString(R.string.left_fine_tune), left.toInt()).apply()

        fragment.requireView().findViewById<ImageView>(R.id.tuneLeftImg).visibility = View.VISIBLE
        fragment.requireView().findViewById<AutofitTextView>(R.id.tuneLeftTxtView).visibility = View.GONE
    }

    override fun onRangeChanged(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        // Both levels are truncated and then narrowed to Short, so 12.7 becomes 12 and -3.9
        // becomes -3. An Int outside the Short range wraps, so 40000 would become -25536.
        val left = leftValue.toInt().toShort()
        val right = fragment.requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbarRight).leftSeekBar.c().toInt().toShort()

        fragment.requireView().findViewById<AutofitTextView>(R.id.tuneLeftTxtView).text = left.toString()
        AudioEngine.blennbon(left,right)
    }
}
