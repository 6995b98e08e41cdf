/*
 * Handles the mono fine-tune slider. Each move shows the whole-number value in the bar's indicator
 * and sends it to AudioEngine.blennbon for both channels. The end of a drag saves it to the
 * fragment's prefs under the mono fine-tune key, and starting a drag only logs an analytics event.
 */
package app.ui.tuning

import android.os.Bundle
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class TuningSeekListener(private val volumeFragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        val monoFineTune : Short = leftValue.toInt().toShort()
        volumeFragment.requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbar).setIndicatorText("$monoFineTune")
        // The same value is passed twice so left and right stay equal in mono mode; isFromUser is
        // not checked, so changes made in code are sent too.
        AudioEngine.blennbon(monoFineTune, monoFineTune)
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val monoFineTune : Int = view.leftSeekBar.c().toInt()

        volumeFragment.prefs.edit().putInt(volumeFragment.getString(R.string.mono_fine_tune), monoFineTune).apply()
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val mFirebaseAnalytics = (volumeFragment.activity as MainActivity).firebaseAnalytics()
        val isSubscribed = (volumeFragment.activity as MainActivity).subscribed
        val subscriber = if (isSubscribed) 1L else 0L
        val bundle = Bundle()
        bundle.putString("item_id", "TuningBarPressed")
        bundle.putLong("Subscriber", subscriber)
        mFirebaseAnalytics.logEvent("select_content", bundle)

    }

}
