/*
 * Robolectric tests that drive HomeFragment through its real views inside MainActivity: the first
 * page and tab labels, the pager and tab bar moving together, the paywall for non-subscribers, mic
 * selection against shadowed audio devices, and the record toggle. JUnit builds a new instance for
 * each test, so the fields start a fresh activity every time.
 */
package com.main.amihear

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.rating.MicType
import app.ui.controls.HomeFragment
import com.main.amihear.ui.activities.PaywallActivity
import com.main.audiotool.AudioEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val activity = startMain().get()
    private val home = activity.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
    private val view = home.requireView()
    private val tabs = view.findViewById<android.view.ViewGroup>(R.id.homeTabs)

    @Test
    fun startShowsVolumePageAndNavigation() {
        assertTrue(view.findViewById<View>(R.id.volumeSeekBar).isShown)
        assertEquals("Profiles", (tabs.getChildAt(2) as TextView).text)
    }

    @Test
    fun pagesAndTabsMoveTogether() {
        val pager = view.findViewById<ViewPager2>(R.id.homePager)
        pager.currentItem = 2
        idle()
        // Moving the pager alone is expected to log the profiles event and select the third tab,
        // and a tab click is expected to move the pager to page 1.
        assertTrue(logged("HearingProfileFragmentBtnPressed"))
        assertTrue(tabs.getChildAt(2).isSelected)
        tabs.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun nonSubscriberGetsPaywall() {
        // subscribed is left as the activity started it, and both buttons are expected to open
        // PaywallActivity without changing micType or isRecording.
        view.findViewById<View>(R.id.selectMic).performClick()
        assertEquals(PaywallActivity::class.java.name, nextStarted()!!.component!!.className)
        view.findViewById<View>(R.id.powerBtn).performClick()
        assertEquals(PaywallActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(MicType.PHONE_MIC, home.micType)
        assertFalse(home.isRecording)
    }

    @Test
    fun micSelection() {
        activity.subscribed = true
        val mic = view.findViewById<TextView>(R.id.selectMic)
        mic.performClick()
        // With no headphone output, the expected result is the No headphones dialog and an
        // unchanged mic.
        assertEquals("No headphones", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals(MicType.PHONE_MIC, home.micType)

        val audio = shadowOf(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        audio.setOutputDevices(listOf(device(AudioDeviceInfo.TYPE_WIRED_HEADSET)))
        // A headset output with no headset input is expected to keep Phone mic and show the
        // could-not-be-selected toast.
        mic.performClick()
        assertEquals(MicType.PHONE_MIC, home.micType)
        assertEquals("Phone mic", mic.text.toString())
        assertEquals("The earphone mic could not be selected.", ShadowToast.getTextOfLatestToast())

        // reset clears earlier toasts, so the count below covers only the next click.
        ShadowToast.reset()
        val headsetMic = device(AudioDeviceInfo.TYPE_WIRED_HEADSET)
        // Listing the builtin mic first checks that the headset input is still found, and its id
        // must reach AudioEngine.
        audio.setInputDevices(listOf(device(AudioDeviceInfo.TYPE_BUILTIN_MIC), headsetMic))
        mic.performClick()
        assertEquals("Earphone mic", mic.text.toString())
        assertEquals(headsetMic.id, AudioEngine.inputDeviceId)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun recordToggle() {
        activity.subscribed = true
        val power = view.findViewById<TextView>(R.id.powerBtn)
        power.performClick()
        assertTrue(home.isRecording)
        assertTrue(view.findViewById<RadioButton>(R.id.recordRadioBtn).isChecked)
        // The text colour is expected to be red while recording and green once stopped.
        assertEquals(activity.getColor(R.color.powerBtnRed), power.currentTextColor)
        power.performClick()
        assertFalse(home.isRecording)
        assertEquals(activity.getColor(R.color.powerBtnGreen), power.currentTextColor)

        // With the record radio button disabled, a power press is expected to leave recording off
        // and show the record-while-play warning.
        view.findViewById<View>(R.id.recordRadioBtn).isEnabled = false
        power.performClick()
        assertFalse(home.isRecording)
        assertEquals(activity.getString(R.string.recordBtnWhilePlayWarning), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Builds an AudioDeviceInfo of the given type through Robolectric's builder.
     */
    private fun device(type: Int) = AudioDeviceInfoBuilder.newBuilder().setType(type).build()
}
