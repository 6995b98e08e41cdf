/*
 * Routes clicks on the survey end screen to actions picked by a fixed index given at construction:
 * going back, confirming the e-mail, closing the survey, or opening the account picker. The
 * listener keeps no state of its own. It reads the e-mail field, the preferences and the navigator
 * through the owning SurveyQuestionEnd, which makes one listener per control.
 */
package com.main.amihear.ui.activities.survey

import android.util.Patterns
import android.view.View
import android.widget.TextView
import app.ViewIds
import app.ui.flows.survey.SurveyNavigator
import com.main.amihear.R
import com.main.amihear.main.MainApp

/**
 * The index chooses the action on the owning survey screen.
 */
class SurveyClickListener(private val index: Int, private val owner: SurveyQuestionEnd) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (index) {
            // Back button
            0 -> {

                owner.onBackPressedDispatcher.onBackPressed()

            }
            // Confirm button
            1 -> {

                val email = owner.findViewById<TextView>(ViewIds.emailTxtView).text.toString()

                // Only an address that matches Android's e-mail pattern is saved. An empty or
                // malformed one puts an error on the field and leaves the screen open.
                if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                    val preferences = (owner.application as MainApp).getPreferences()

                    preferences.edit().putString(owner.getString(R.string.pSurveyEmail), email).apply()

                    owner.findViewById<TextView>(ViewIds.emailTxtView).error = null
                    // The survey-taken flag is set only after a valid e-mail is stored.
                    // closeSurvey gets true here and false from the exit button.
                    preferences.edit().putBoolean(owner.getString(R.string.pSurveyTaken),  true).apply()
                    SurveyNavigator.closeSurvey(activity = owner, value = true)
                } else {
                    owner.findViewById<TextView>(ViewIds.emailTxtView).error  = owner.getString(R.string.EnterValidEmail)
                }
            }
            // Exit button
            2 -> {

                SurveyNavigator.closeSurvey(activity = owner, value = false)
            }
            // E-mail field
            3 -> {

                owner.launchAccountPicker()
            }
            else -> {
                throw NullPointerException()
            }
        }

    }
}
