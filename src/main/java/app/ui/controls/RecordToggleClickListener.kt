/*
 * Handles taps on the record mode toggle of a HomeFragment by logging an analytics event and then
 * doing one of three things. It shows a warning, opens the paywall, or flips the fragment's
 * isRecording flag and restyles the power button and radio icon to match. Every view is looked up
 * afresh through requireView, so the fragment must have a view when a tap arrives.
 */
package app.ui.controls

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity

class RecordToggleClickListener(val fragment: HomeFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The subscription state is sent as 1L or 0L under the Subscriber key, and the cast below
        // requires the fragment to be attached to a MainActivity.
        val subscriber = if (fragment.isSubscribed) 1L else 0L
        (fragment.activity as MainActivity).analytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to "RecordModeToggleBtn",
            "Subscriber" to subscriber))

        val playBtn = fragment.requireView().findViewById<RadioButton>(R.id.recordRadioBtn)
        // When the record radio button is disabled, the only effect is a long toast. When it is
        // enabled, non-subscribers get the paywall and isRecording keeps its old value.
        if (playBtn.isEnabled) {

            //if Not subscribed
            if (!fragment.isSubscribed) fragment.startActivity(Intent(fragment.requireActivity(), PaywallActivity::class.java))
            else {
                (fragment.activity as MainActivity).analytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to "RecordToggleBtnSubscribed",
                    "Subscriber" to subscriber))

                // The flag is flipped before the radio button and colours are set, so the branches
                // below read the new state: going from false to true gives the red styling and
                // ic_radio_on.
                fragment.isRecording = !fragment.isRecording
                fragment.requireView().findViewById<RadioButton>(R.id.recordRadioBtn).isChecked = fragment.isRecording

                if (fragment.isRecording) {
                    fragment.requireView().findViewById<TextView>(R.id.powerBtn).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.powerBtnRed))
                    fragment.requireView().findViewById<TextView>(R.id.powerBtn).setBackgroundResource(R.drawable.recording_button_shape_red)
                    fragment.requireView().findViewById<ImageView>(R.id.imvRadio).setImageResource(R.drawable.ic_radio_on)
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.powerBtn).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.powerBtnGreen))
                    fragment.requireView().findViewById<TextView>(R.id.powerBtn).setBackgroundResource(R.drawable.recording_button_shape_green)
                    fragment.requireView().findViewById<ImageView>(R.id.imvRadio).setImageResource(R.drawable.ic_radio_off)
                }
                // Redraws the power button with its new colour and background.
                fragment.requireView().findViewById<TextView>(R.id.powerBtn).invalidate()
            }
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.recordBtnWhilePlayWarning), Toast.LENGTH_LONG).show()
        }
    }
}
