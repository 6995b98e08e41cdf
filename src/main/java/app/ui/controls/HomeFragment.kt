/*
 * Builds a three-page pager and keeps it and the tab bar in step from both sides: tab taps set the
 * pager's page, and page changes go to HomeTabPageChangeCallback. The mic button and both record
 * controls are handed to listener objects that get this fragment, and selectMic is the step that
 * points AudioEngine at an input device.
 */
package app.ui.controls

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ViewIds
import app.rating.MicType
import app.ui.tuning.VolumeFragment
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

/**
 * Home screen: pages Volume, Clarity and Profiles in step with the bottom navigation, the mic
 * choice and the record toggle.
 */
class HomeFragment : Fragment() {
    var micType = MicType.PHONE_MIC
    var isRecording = false
    val isSubscriber get() = (activity as MainActivity).subscribed
    val isSubscribed get() = (activity as MainActivity).subscribed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager2>(R.id.homePager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            // Position 2 and anything beyond land on the profiles page; only 0 to 2 occur, since
            // getItemCount is 3.
            override fun createFragment(position: Int) = when (position) {
                0 -> VolumeFragment()
                1 -> EqualizerFragment()
                else -> HearingProfileFragment()
            }
        }
        pager.registerOnPageChangeCallback(HomeTabPageChangeCallback(this))
        view.findViewById<BubbleNavigationConstraintView>(ViewIds.homeTabs).navigationChangeListener = { _, position -> pager.currentItem = position }
        view.findViewById<View>(ViewIds.selectMic).setOnClickListener(MicSelectionClickListener(this, getString(R.string.selectPhoneMic)))
        // One listener instance serves both the power button and the record radio button, so both
        // controls act through the same object.
        val recordToggle = RecordToggleClickListener(this)
        view.findViewById<View>(R.id.powerBtn).setOnClickListener(recordToggle)
        view.findViewById<View>(R.id.recordRadioBtn).setOnClickListener(recordToggle)
    }

    // Hands the input device of the given type to the audio engine; false when there is none.
    fun selectMic(type: MicType): Boolean {
        val types = if (type == MicType.PHONE_MIC) listOf(AudioDeviceInfo.TYPE_BUILTIN_MIC)
        else listOf(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_USB_HEADSET, AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
        val audioManager = requireContext().getSystemService(AudioManager::class.java)
        // Takes the first input in the order AudioManager lists the devices, not in the order of
        // types; with inputs builtin mic and wired headset and EARPHONE_MIC, the headset is
        // chosen. With no match, AudioEngine.inputDeviceId is left as it was.
        val device = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).firstOrNull { it.type in types } ?: return false
        AudioEngine.inputDeviceId = device.id
        return true
    }
}
