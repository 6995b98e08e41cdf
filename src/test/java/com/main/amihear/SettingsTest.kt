/*
 * Checks the options sheet and the preference screen of a MainActivity built fresh for each test.
 * sheet() opens the sheet through its menu item, and startedClass() names the next started
 * activity and fails if none started. Slow play and recording sit behind the paywall until the
 * activity counts as subscribed or no purchase is required. Each preference row opens its own
 * screen, the support mail or the version dialog.
 */
package com.main.amihear

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.view.View
import android.widget.Switch
import androidx.preference.PreferenceFragmentCompat
import app.rating.HearingConstants
import app.ui.controls.SettingsFragment
import app.ui.controls.SettingsScreen
import com.main.amihear.onboarding.TutorialActivity
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.main.amihear.ui.activities.PrivacyActivity
import com.main.audiotool.AudioEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val activity: MainActivity = startMain().get()

    private fun sheet(): View {
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuOptions))
        idle()
        return (activity.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment).requireView()
    }

    private fun startedClass() = nextStarted()!!.component!!.className

    @Test
    fun slowPlayIsForSubscribers() {
        val switch = sheet().findViewById<Switch>(R.id.slowPlaySwitch)
        // When not subscribed, the click opens the paywall and leaves the switch off.
        switch.performClick()
        assertEquals(PaywallActivity::class.java.name, startedClass())
        assertFalse(switch.isChecked)

        // Once subscribed, the same click turns slow play on and saves it.
        activity.subscribed = true
        switch.performClick()
        assertTrue(AudioEngine.slowPlay)
        assertTrue(prefs().getBoolean("pSlowPlay", false))
    }

    @Test
    fun recordAndPaywallButtons() {
        val sheet = sheet()
        sheet.findViewById<View>(R.id.recordBtn).performClick()
        assertEquals(PaywallActivity::class.java.name, startedClass())
        sheet.findViewById<View>(R.id.paywallBtn).performClick()
        assertEquals(PaywallActivity::class.java.name, startedClass())

        // requiresPurchase is static and shared across tests, so finally restores it even when the
        // click throws.
        SettingsFragment.requiresPurchase = false
        try {
            sheet.findViewById<View>(R.id.recordBtn).performClick()
        } finally {
            SettingsFragment.requiresPurchase = true
        }
        assertEquals(activity.getString(R.string.purchaseNotCompleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun preferences() {
        // A fixed battery level makes the report line exact.
        shadowOf(activity.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuSettings))
        idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as SettingsScreen
        val preferences = (screen.childFragmentManager.findFragmentById(R.id.preferences) as PreferenceFragmentCompat).preferenceScreen
        // Rows are clicked by position: 0 paywall, 1 privacy, 2 support mail, 3 version, 4
        // tutorial. Reordering the preferences breaks these checks.
        fun click(index: Int) = preferences.getPreference(index).performClick()

        click(0)
        assertEquals(PaywallActivity::class.java.name, startedClass())
        click(1)
        assertEquals(PrivacyActivity::class.java.name, startedClass())
        click(4)
        assertEquals(TutorialActivity::class.java.name, startedClass())

        click(2)
        // The started intent wraps the mail under EXTRA_INTENT, as a chooser does.
        val mail = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(HearingConstants.CONTACT_EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("com.main.amihear.provider", mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        // The report is expected in Logs/debugInfo.txt under the external files dir once the mail
        // has started.
        val report = File(activity.getExternalFilesDir("Logs"), "debugInfo.txt").readText()
        assertTrue("Device Model" in report && "Battery Level : 57%" in report)

        click(3)
        val version = ShadowDialog.getLatestDialog() as AlertDialog
        // The version dialog's message must be exactly what AudioEngine.damnde() returns.
        assertEquals(AudioEngine.damnde(), shadowOf(version).message)
    }
}
