/*
 * Forwards the left-channel volume slider to the audio engine, shows its value in a text label
 * while dragging, and saves it when the drag ends. A drag runs onStartTrackingTouch, then
 * onRangeChanged for each move, then onStopTrackingTouch. Start swaps the icon for the label and
 * logs an analytics event, and stop swaps them back. All state lives in the owning VolumeFragment:
 * its view holds both bars and labels, and its prefs store the saved value.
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

class LeftVolumeSeekListener(private val volumeFragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // Float to Int truncates toward zero, so 12.7 becomes 12; toShort then keeps the low 16
        // bits.
        val leftVolumeBoost : Short = leftValue.toInt().toShort()
        // The right bar's current value is read from the view so that AudioEngine.biblbio receives
        // both channels in one call, with the right channel unchanged.
        val rightVolumeBoost = (volumeFragment.requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBarRight)).leftSeekBar.c().toInt().toShort()
        volumeFragment.requireView().findViewById<me.grantland.widget.AutofitTextView>(R.id.volLeftTxtView).setText(leftVolumeBoost.toString())
        AudioEngine.biblbio(leftVolumeBoost, rightVolumeBoost)
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val leftVolumeBoost : Int = view.leftSeekBar.c().toInt()
        volumeFragment.prefs.edit().putInt(volumeFragment.getString(R.string.current_left_volume_boost), leftVolumeBoost).apply()
        volumeFragment.requireView().findViewById<me.grantland.widget.AutofitTextView>(R.id.volLeftTxtView).visibility = View.GONE
        volumeFragment.requireView().findViewById<ImageView>(R.id.volLeftImg).visibility = View.VISIBLE
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val mFirebaseAnalytics = (volumeFragment.activity as MainActivity).firebaseAnalytics()
        val isSubscribed = (volumeFragment.activity as MainActivity).subscribed
        val subscriber = if (isSubscribed) 1L else 0L
        val bundle = Bundle()
        bundle.putString("item_id", "VolumeBoostBarLeftPressed")
        bundle.putLong("Subscriber", subscriber)
        mFirebaseAnalytics.logEvent("select_content", bundle)

        volumeFragment.requireView().findViewById<me.grantland.widget.AutofitTextView>(R.id.volLeftTxtView).visibility = View.VISIBLE
        volumeFragment.requireView().findViewById<ImageView>(R.id.volLeftImg).visibility = View.GONE

    }

}
