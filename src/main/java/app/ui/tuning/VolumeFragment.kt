/*
 * Hosts the volume and fine-tune sliders in two layouts, one mono pair and separate left and right
 * pairs, and keeps the audio engine, the sliders and shared preferences in step. onViewCreated
 * opens the preferences and wires the buttons that switch layouts. onResume then attaches a
 * listener to each slider, loads the saved values, positions the bars and pushes the values to
 * AudioEngine. The listeners push each move and save on release, while setBalanceMode stores the
 * chosen layout and sends the values saved for it again.
 */
package app.ui.tuning

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.rating.HearingConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class VolumeFragment : Fragment() {
    /**
     * Only inflates the layout; all wiring waits for onViewCreated and onResume, when requireView
     * can return it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_volume, container, false)

    /**
     * Shows or hides the switch button and the bottom container together, so neither is visible
     * without the other.
     */
    fun setLRButtonVisible(isVisible : Boolean) {
        if (isVisible) {
            requireView().findViewById<FrameLayout>(R.id.btnLR).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.bottom_con).visibility = View.VISIBLE

        } else {
            requireView().findViewById<FrameLayout>(R.id.btnLR).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.bottom_con).visibility = View.GONE
        }
    }

    // Balance mode 1 shows the separate left/right controls, 0 the mono ones
    fun setBalanceMode(isLR: Boolean) {
        // Each branch hides one layout, stores the mode, then sends the volume and fine-tune
        // values saved for that layout again, so the engine matches the visible bars; a value
        // never saved falls back to the dB step for volume and 0 for fine tune.
        if (isLR) {
            requireView().findViewById<RelativeLayout>(R.id.main_volume).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.second_volume).visibility = View.VISIBLE
            balanceMode = 1
            prefs.edit().putInt(getString(R.string.volumeBalance), 1).apply()

            leftVolumeBoost = prefs.getInt(getString(R.string.current_left_volume_boost), HearingConstants.helpers.getDbStep())
            rightVolumeBoost = prefs.getInt(getString(R.string.current_right_volume_boost), HearingConstants.helpers.getDbStep())
            AudioEngine.biblbio(leftVolumeBoost.toShort(), rightVolumeBoost.toShort())

            leftFineTune = prefs.getInt(getString(R.string.left_fine_tune), 0)
            rightFineTune = prefs.getInt(getString(R.string.right_fine_tune), 0)
            AudioEngine.blennbon(leftFineTune.toShort(), rightFineTune.toShort())
        } else {
            requireView().findViewById<RelativeLayout>(R.id.main_volume).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.second_volume).visibility = View.GONE
            balanceMode = 0
            prefs.edit().putInt(getString(R.string.volumeBalance), 0).apply()

            monoVolumeBoost = prefs.getInt(getString(R.string.current_mono_volume_boost), HearingConstants.helpers.getDbStep())
            // Mono sends the same value to both channels, so a stored 6 becomes biblbio(6, 6).
            AudioEngine.biblbio(monoVolumeBoost.toShort(), monoVolumeBoost.toShort())

            monoFineTune = prefs.getInt(getString(R.string.mono_fine_tune), 0)
            AudioEngine.blennbon(monoFineTune.toShort(), monoFineTune.toShort())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before onResume and the listeners, which all use prefs; reading prefs
        // before this assignment throws because it is lateinit.
        prefs = requireContext().getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE)

        var isSubscribed = (activity as MainActivity).subscribed
        // Computed once here, so the click handler logs the subscription state as it was when the
        // view was created.
        val subscriber = if (isSubscribed) 1L else 0L

        requireView().findViewById<FrameLayout>(R.id.btnLR).setOnClickListener {
            val mFirebaseAnalytics = (activity as MainActivity).firebaseAnalytics()
            val bundle = Bundle()
            bundle.putString("item_id", "HomeLRBtnPressed")
            bundle.putLong("Subscriber", subscriber)
            mFirebaseAnalytics.logEvent("select_content", bundle)
            // Logging happens before the switch; the other button switches back to mono without
            // logging.
            setBalanceMode(true)
        }
        requireView().findViewById<FrameLayout>(R.id.btnPressedLR).setOnClickListener { setBalanceMode(false) }

    }

    lateinit var prefs: SharedPreferences
    private var balanceMode : Int = 0
    private var monoVolumeBoost : Int = 0
    private var leftVolumeBoost : Int = 0
    private var rightVolumeBoost : Int = 0
    private var monoFineTune : Int = 0
    private var leftFineTune : Int = 0
    private var rightFineTune : Int = 0

    override fun onResume() {
        super.onResume()
        // A new listener object is attached on every resume, each holding a reference to this
        // fragment.
        requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBar).setOnRangeChangedListener(VolumeBoostSeekListener (this))
        requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbar).setOnRangeChangedListener(TuningSeekListener (this))



        requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBarLeft).setOnRangeChangedListener(LeftVolumeSeekListener (this))
        requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBarRight).setOnRangeChangedListener(RightVolumeSeekListener (this))
        requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbarLeft).setOnRangeChangedListener(LeftTuneSeekListener (this))
        requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbarRight).setOnRangeChangedListener(RightTuneSeekListener (this))

        // Values are read again on every resume, so anything the listeners or setBalanceMode saved
        // since the last visit is shown.
        monoVolumeBoost = prefs.getInt(getString(R.string.current_mono_volume_boost), HearingConstants.helpers.getDbStep())
        leftVolumeBoost = prefs.getInt(getString(R.string.current_left_volume_boost), HearingConstants.helpers.getDbStep())
        rightVolumeBoost = prefs.getInt(getString(R.string.current_right_volume_boost), HearingConstants.helpers.getDbStep())

        monoFineTune = prefs.getInt(getString(R.string.mono_fine_tune), 0)
        leftFineTune = prefs.getInt(getString(R.string.left_fine_tune), 0)
        rightFineTune = prefs.getInt(getString(R.string.right_fine_tune), 0)

        requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBar).setProgress(monoVolumeBoost.toFloat())

        requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBarLeft).setProgress(leftVolumeBoost.toFloat())
        requireView().findViewById<VerticalRangeSeekBar>(R.id.volumeSeekBarRight).setProgress(rightVolumeBoost.toFloat())
        // Left and right values go to the engine here whatever the mode; setBalanceMode below then
        // sends the active mode's values, so in mono the mono values win.
        AudioEngine.biblbio(leftVolumeBoost.toShort(), rightVolumeBoost.toShort())

        requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbar).setProgress(monoFineTune.toFloat())
        requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbarLeft).setProgress(leftFineTune.toFloat())
        requireView().findViewById<VerticalRangeSeekBar>(R.id.tuningSeekbarRight).setProgress(rightFineTune.toFloat())
        AudioEngine.blennbon(leftFineTune.toShort(), rightFineTune.toShort())

        // A stored mode of 1 selects left/right; any other stored value, including a missing key,
        // selects mono.
        setBalanceMode(prefs.getInt(getString(R.string.volumeBalance), 0) == 1)

        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "VolumeFragment")
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "VolumeFragment")

        var isSubscribed = (activity as MainActivity).subscribed
        // The subscription flag is read fresh here, unlike the one captured in onViewCreated.
        params.putLong("Subscriber", if (isSubscribed) 1L else 0L)

        (activity as MainActivity).firebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)

    }

    private var pendingRunnable : Runnable? = null
    private val logTag = "VolumeFragment"
    private val handler = Handler(Looper.getMainLooper())

    override fun onPause() {
        super.onPause()
        // Drops any runnable still queued on the main-thread handler so it cannot run while the
        // fragment is paused.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable!!)
        }

    }
}
