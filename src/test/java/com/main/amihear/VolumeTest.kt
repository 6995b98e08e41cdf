/*
 * Tests the volume page hosted by the home fragment of a MainActivity built for each test. drag()
 * imitates a touch through the bar's own listener, so the checks can tell live changes from stored
 * ones. Boosts and fine-tunes reach AudioEngine while a bar moves and are written to preferences
 * only when the touch ends. Stored values return after pause and resume. Left-right mode splits
 * the bars until leaving it gives both sides one boost again.
 */
package com.main.amihear

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.rating.HearingConstants
import app.ui.tuning.TuningSeekListener
import app.ui.tuning.VolumeFragment
import com.jaygoo.widget.RangeSeekBar
import com.main.audiotool.AudioEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VolumeTest {
    private val controller = startMain()
    private val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container)!!
        .childFragmentManager.fragments.first { it is VolumeFragment } as VolumeFragment
    private val view = fragment.requireView()

    private fun bar(id: Int) = view.findViewById<SeekBar>(id)

    /**
     * -100 means the key is absent, which is how a value not yet stored shows up.
     */
    private fun stored(key: Int) = prefs().getInt(fragment.getString(key), -100)

    // Drags the bar to value, running during() before the touch ends.
    private fun drag(id: Int, value: Int, during: () -> Unit = {}) {
        val listener = shadowOf(bar(id)).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar(id))
        // The progress is set in code, so onProgressChanged sees fromUser false.
        bar(id).progress = value
        during()
        listener.onStopTrackingTouch(bar(id))
    }

    @Test
    fun monoBoostIsSentLiveStoredOnReleaseAndRestored() {
        assertEquals(HearingConstants.helpers.getDbStep(), bar(R.id.volumeSeekBar).progress)
        drag(R.id.volumeSeekBar, 7) {
            assertEquals(7 to 7, AudioEngine.leftBoost.toInt() to AudioEngine.rightBoost.toInt())
            assertEquals(-100, stored(R.string.current_mono_volume_boost))
        }
        assertEquals(7, stored(R.string.current_mono_volume_boost))
        // The bar is moved without a touch, so 0 is not stored and resume restores the stored 7.
        bar(R.id.volumeSeekBar).progress = 0
        controller.pause().resume()
        assertEquals(7, bar(R.id.volumeSeekBar).progress)
    }

    @Test
    fun leftRightMode() {
        // Left-right mode stores balance 1 and shows the second bar row.
        view.findViewById<View>(R.id.btnLR).performClick()
        assertEquals(1, stored(R.string.volumeBalance))
        assertTrue(view.findViewById<View>(R.id.second_volume).isShown)
        drag(R.id.volumeSeekBarRight, 9)
        drag(R.id.volumeSeekBarLeft, 3) {
            assertEquals("3", view.findViewById<TextView>(R.id.volLeftTxtView).text.toString())
            assertTrue(view.findViewById<View>(R.id.volLeftTxtView).isShown)
        }
        assertEquals(3 to 9, AudioEngine.leftBoost.toInt() to AudioEngine.rightBoost.toInt())
        // Fine-tune bars set each side separately; the right value is also stored.
        drag(R.id.tuningSeekbarRight, -4)
        drag(R.id.tuningSeekbarLeft, 2)
        assertEquals(2 to -4, AudioEngine.leftFineTune.toInt() to AudioEngine.rightFineTune.toInt())
        assertEquals(-4, stored(R.string.right_fine_tune))

        view.findViewById<View>(R.id.btnPressedLR).performClick()
        assertFalse(view.findViewById<View>(R.id.second_volume).isShown)
        assertEquals(5 to 5, AudioEngine.leftBoost.toInt() to AudioEngine.rightBoost.toInt())
        assertEquals(0, stored(R.string.volumeBalance))
    }

    @Test
    fun addedToAContainerShowsItsOwnView() {
        // Added directly to the container, outside the home pager, the fragment must still inflate
        // its own layout.
        val added = VolumeFragment()
        controller.get().supportFragmentManager.beginTransaction().add(R.id.container, added).commitNow()
        assertTrue(added.requireView().findViewById<View>(R.id.volumeSeekBar).isShown)
    }

    @Test
    fun monoFineTuneTruncatesTowardZero() {
        // -2.7 must reach the engine as -2, truncated toward zero, not -3 as rounding down would
        // give.
        TuningSeekListener(fragment).onRangeChanged(view.findViewById<RangeSeekBar>(R.id.tuningSeekbar), -2.7f, -2.7f, true)
        assertEquals(-2 to -2, AudioEngine.leftFineTune.toInt() to AudioEngine.rightFineTune.toInt())
    }
}
