/*
 * A plain fragment that inflates fragment_settings_screen, with a nested preference fragment that
 * fills itself from R.xml.preferences and wires each entry to a click listener.
 */
package app.ui.controls

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import com.main.amihear.R
import unnamed.SettingsPreferenceClickListener

/** Settings screen holding the preferences list. */
class SettingsScreen : Fragment(R.layout.fragment_settings_screen) {
    class PreferencesFragment : PreferenceFragmentCompat() {
        // Preference i gets the action of index i: paywall, privacy, bug report, version, tutorial.
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
            // preferenceCount counts only the direct children of the screen, in XML order, so an
            // index is an entry's place there.
            for (i in 0 until preferenceScreen.preferenceCount) {
                preferenceScreen.getPreference(i).onPreferenceClickListener = SettingsPreferenceClickListener(i, this)
            }
        }
    }
}
