/*
 * Shows the last survey screen, where the user types or picks an e-mail address before confirming.
 * onCreate attaches a SurveyClickListener with a fixed index to each control, and the e-mail
 * field's text watcher enables the confirm button once the text changes. Tapping the field's frame
 * calls launchAccountPicker, and its intent goes through resultLauncher. On success, the chosen
 * account name is written back into the same field, which fires the watcher again. Checking and
 * saving the address happen in the listener, not here.
 */
package com.main.amihear.ui.activities.survey

import android.accounts.AccountManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ViewIds
import com.google.android.material.button.MaterialButton
import com.main.amihear.R
import m.w.t_2

class SurveyQuestionEnd : AppCompatActivity() {

    /**
     * registerForActivityResult runs while the activity is being constructed, before it starts, as
     * the Activity Result API requires. A cancelled picker, or any result code other than
     * RESULT_OK, leaves the field unchanged.
     */
    @Suppress("DEPRECATION")
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The picked account name is read from the AccountManager account-name extra of the
            // returned intent.
            val email = result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            findViewById<TextView>(ViewIds.emailTxtView).text = email
        }
    }

    fun launchAccountPicker() {
        try {
            // Account picker limited to Google accounts
            val accountTypes = listOf("com.google")
            val allowedTypes = ArrayList(accountTypes)
            t_2.a(true, "We only support hostedDomain filter for account chip styled account picker")
            t_2.a(true, "Consent is only valid for account chip styled account picker")
            val options = b.g.a.b.d.a()
            options.c = allowedTypes
            options.b = null
            options.d = false
            options.i = null
            options.f = null
            options.a = null
            options.g = false
            options.k = null
            options.h = 0
            options.e = null
            options.j = false
            val intent = t_2.a(options)

                resultLauncher.launch(intent, null)
        } catch (ex: ActivityNotFoundException) {
            // If no activity can handle the picker intent, the exception text is shown in a long
            // toast instead of crashing the screen.
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show()
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_end)

        findViewById<TextView>(ViewIds.emailTxtView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Any text change enables and tints the confirm button, including a change made by
                // the account picker result. Until then the button keeps whatever state the layout
                // gives it.
                findViewById<MaterialButton>(ViewIds.confirmSurveyBtn).setBackgroundTintList(ContextCompat.getColorStateList(this@SurveyQuestionEnd,  R.color.colorMain))
                findViewById<Button>(ViewIds.confirmSurveyBtn).isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })


        findViewById<ImageButton>(ViewIds.backSurveyBtnEnd).setOnClickListener(SurveyClickListener(0, this))

        findViewById<MaterialButton>(ViewIds.confirmSurveyBtn).setOnClickListener(SurveyClickListener(1, this))

        findViewById<ImageButton>(ViewIds.exitSurveyBtnEnd).setOnClickListener(SurveyClickListener(2, this))

        findViewById<FrameLayout>(ViewIds.emailEditTxtLayout).setOnClickListener(SurveyClickListener(3, this))

        findViewById<FrameLayout>(ViewIds.emailEditTxtLayout).requestFocusFromTouch();

    }
}
