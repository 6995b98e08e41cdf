/*
 * Runs the action behind one settings entry, chosen by the index the preferences fragment passes
 * in: the paywall, privacy or tutorial screens, a bug report, or a version dialog. Each handled
 * branch returns true so the click counts as consumed. The bug report gathers device and audio
 * details from Build, the preferences, AudioEngine and the battery service. It appends them to a
 * log file in app-specific external storage and shares that file through a FileProvider in an
 * e-mail chooser.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.core.content.FileProvider
import androidx.preference.Preference
import app.rating.HearingConstants
import app.ui.controls.SettingsScreen
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.onboarding.TutorialActivity
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.main.amihear.ui.activities.PrivacyActivity
import com.main.audiotool.AudioEngine
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Calendar

/**
 * The index picks the preference action of the owner's screen. Indexes outside 0 to 4 throw.
 */
class SettingsPreferenceClickListener(private val index: Int, private val owner: SettingsScreen.PreferencesFragment
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (index) {
            // Change subscription plan
            0 -> {
                (owner.activity as MainActivity).getFirebaseAnalytics().logEvent("select_content",  Bundle().apply {

                    putString(FirebaseAnalytics.Param.ITEM_ID, "SettingsChangePaywallPlan")
                    // Subscriber is sent as a fixed 1 in this branch, whereas the equalizer events
                    // read the owner's state.
                    putLong("Subscriber", 1L)
                })

                owner.startActivity(Intent(owner.requireContext(), PaywallActivity::class.java))
                return true
            }

            // Privacy Activity
            1 -> {
                owner.startActivity(Intent(owner.requireContext(), PrivacyActivity::class.java))
                return true
            }
            // Bug report e-mail with debug info
            2 -> {

                // Create an Intent to send the logs
                val context = owner.requireContext()
                val preferences = (context.applicationContext as MainApp).getPreferences()

                // If getExternalFilesDir returns null, File gets a null parent and the path
                // becomes a bare relative debugInfo.txt.
                val rootPath = File(context.getExternalFilesDir(context.getString(
                    R.string.ExternalLogsDirectory))?.absolutePath, "debugInfo.txt")

                var now = Calendar.getInstance()

                var time = now.time

                val i = Intent(Intent.ACTION_SEND)
                // The read-URI grant lets the chosen mail app open the attached file's content
                // URI.
                i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                i.type = "vnd.android.cursor.dir/email"
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf(HearingConstants.CONTACT_EMAIL))

                var deviceString = "Debug Info:"
                deviceString += "Device OS : Android \n"
                deviceString += "Device OS version : " + Build.VERSION.RELEASE + "\n"
                deviceString += "App Version : " + AudioEngine.dactyl() + "\n"
                deviceString += "Device Brand : " + Build.BRAND + "\n"
                deviceString += "Device Model : " + Build.MODEL + "\n"
                deviceString += "Device Manufacturer : " + Build.MANUFACTURER + "\n"

                // Missing input, output and SCO entries default to empty text, so their labels
                // still appear with nothing after the colon. The audio engine entry instead
                // defaults to AudioEngine.debdeca().
                var inInfo = preferences.getString(context.getString(R.string.inputInfo),
                    "")
                var outInfo = preferences.getString(context.getString(R.string.outputInfo), "")


                deviceString += "Inputs :" + inInfo + "\n"

                deviceString += "Outputs :" + outInfo + "\n"


                var oboeDebug = preferences.getString(context.getString(
                    R.string.audioEngineDebugInfo), AudioEngine.debdeca() ) + "\n"

                deviceString +=  oboeDebug


                deviceString += "BluetoothSCO :" + preferences.getString(context.getString(
                    R.string.usesBluetoothSCO),
                    "") + "\n"

                val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

                // The battery line is added only for a level of 0 or more, so a negative reading
                // is left out.
                if (batLevel > -1) {
                    deviceString += "Battery Level : " + batLevel + "%"
                }


                // FileWriter opens in append mode, so each report adds a new block to the same
                // file instead of replacing earlier ones. use closes the writer even if a write
                // throws.
                BufferedWriter(FileWriter(rootPath.absoluteFile, true)).use { bug ->

                    bug.newLine()

                    bug.write(deviceString)

                    bug.newLine()

                    bug.flush()
                }

                // The authority must match a FileProvider declared by the app, and the file must
                // lie in a path that provider exposes, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.main.amihear.provider", rootPath)
                // The subject starts with the time captured above, in Date.toString form.
                i.putExtra(Intent.EXTRA_SUBJECT, "$time Bug: ")
                i.putExtra(Intent.EXTRA_STREAM, uri)

                var bugString = context.getString(R.string.howBugOccurs)

                // The prompt is a string resource parsed as HTML, so its markup becomes styled
                // text in the mail body.
                i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(bugString, Html.FROM_HTML_MODE_LEGACY))

                context.startActivity(Intent.createChooser(i, context.getString(R.string.REPORTBUG)))

                return true
            }

            // App Version Dialog
            3 -> {
                val builder = AlertDialog.Builder(owner.requireContext())
                builder.setTitle(owner.getString(R.string.VERSION))
                builder.setMessage(AudioEngine.damnde())

                // Create the AlertDialog object and show it
                builder.create()
                builder.show()
                return true
            }
            // Tutorial Activity
            4 -> {
                owner.startActivity(Intent(owner.requireContext(), TutorialActivity::class.java))
                return true
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
