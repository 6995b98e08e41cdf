/*
 * Handles the mono volume slider. Each move truncates the value to a whole number, shows it in the
 * bar's indicator and sends it to AudioEngine.biblbio for both channels. The end of a drag saves
 * it under the mono volume key, which VolumeFragment reads back in onResume and setBalanceMode.
 * Starting a drag logs an analytics event that carries the subscription flag as 1 or 0.
 */
package app.ui.tuning

import android.os.Bundle
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class VolumeBoostSeekListener(private val volumeFragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        val monoVolumeBoost: Short = leftValue.toInt().toShort()
        volumeFragment.requireView()
            .findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBar)
            .setIndicatorText("$monoVolumeBoost")

        // Sending the value on every move, not only on release, makes the change take effect while
        // the user is still dragging.
        AudioEngine.biblbio(monoVolumeBoost, monoVolumeBoost)
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val monoVolumeBoost: Int = view.leftSeekBar.c().toInt()
        volumeFragment.prefs.edit()
            .putInt(volumeFragment.getString(R.string.current_mono_volume_boost), monoVolumeBoost)
            .apply()
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val mFirebaseAnalytics = (volumeFragment.activity as MainActivity).firebaseAnalytics()
        val isSubscribed = (volumeFragment.activity as MainActivity).subscribed
        val subscriber = if (isSubscribed) 1L else 0L
        val bundle = Bundle()
        bundle.putString("item_id", "VolumeBoostBarPressed")
        bundle.putLong("Subscriber", subscriber)
        mFirebaseAnalytics.logEvent("select_content", bundle)

    }

}
