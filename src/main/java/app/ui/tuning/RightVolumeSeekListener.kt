/*
 * Mirrors the left listener for the right-channel volume slider. Each move sends both channels to
 * the audio engine, the right label shows the value during a drag, and the value is saved to the
 * fragment's prefs when the drag ends. The left channel is taken from the left bar's current
 * position, so only the right value changes. The start of a drag logs an analytics event with the
 * subscription flag and swaps the icon for the label; the end swaps them back.
 */
package app.ui.tuning

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class RightVolumeSeekListener(private val volumeFragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // The left value is read again from the other bar instead of being cached, so it matches
        // whatever the left bar shows now.
        val leftVolumeBoost : Short = (volumeFragment.requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBarLeft)).leftSeekBar.c().toInt().toShort()
        val rightVolumeBoost = leftValue.toInt().toShort()
        volumeFragment.requireView().findViewById<me.grantland.widget.AutofitTextView>(R.id.volRightTxtView).setText(rightVolumeBoost.toString())
        AudioEngine.biblbio(leftVolumeBoost, rightVolumeBoost)
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        // Stored as an Int, the same type the fragment later reads back with getInt.
        val rightVolumeBoost : Int = view.leftSeekBar.c().toInt()
        volumeFragment.prefs.edit().putInt(volumeFragment.getString(R.string.current_right_volume_boost), rightVolumeBoost).apply()
        volumeFragment.requireView().findViewById<ImageView>(R.id.volRightImg).visibility = View.VISIBLE
        volumeFragment.requireView().findViewById<me.grantland.widget.AutofitTextView>(R.id.volRightTxtView).visibility = View.GONE
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val mFirebaseAnalytics = (volumeFragment.activity as MainActivity).firebaseAnalytics()
        val isSubscribed = (volumeFragment.activity as MainActivity).subscribed
        val subscriber = if (isSubscribed) 1L else 0L
        val bundle = Bundle()
        bundle.putString("item_id", "VolumeBoostBarRightPressed")
        bundle.putLong("Subscriber", subscriber)
        mFirebaseAnalytics.logEvent("select_content", bundle)
        volumeFragment.requireView().findViewById<ImageView>(R.id.volRightImg).visibility = View.GONE
        volumeFragment.requireView().findViewById<me.grantland.widget.AutofitTextView>(R.id.volRightTxtView).visibility = View.VISIBLE

    }

}
