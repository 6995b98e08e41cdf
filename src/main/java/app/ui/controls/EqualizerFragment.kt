/*
 * Colours the basic and advanced buttons to show the chosen mode and keeps that mode in
 * HearingConstants.selectedMode, which outlives the fragment, so onViewCreated can restore it.
 */
package app.ui.controls

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.rating.HearingConstants
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import unnamed.EqButtonClickListener

/** Clarity page: chooses the basic (0) or advanced (1) equalizer. */
class EqualizerFragment : Fragment() {
    private val modeButtons = listOf(R.id.basicEqBtn, R.id.advancedEqBtn)
    val isSubscriber get() = (activity as MainActivity).subscribed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_equalizer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button's listener gets the button's index in modeButtons as its mode: 0 for basic
        // and 1 for advanced.
        modeButtons.forEachIndexed { mode, id -> view.findViewById<View>(id).setOnClickListener(EqButtonClickListener(mode, this)) }
        setEqMode(HearingConstants.selectedMode)
    }

    /**
     * Needs the view to exist, since requireView throws otherwise; for mode 1, the advanced button
     * gets colorMain and the basic one colorIdle.
     */
    fun setEqMode(mode: Int) {
        HearingConstants.selectedMode = mode
        modeButtons.forEachIndexed { index, id ->
            val colour = ContextCompat.getColor(requireContext(), if (index == mode) R.color.colorMain else R.color.colorIdle)
            requireView().findViewById<View>(id).backgroundTintList = ColorStateList.valueOf(colour)
        }
    }
}
