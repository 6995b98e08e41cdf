/*
 * Tests SurveyQuestionEnd alone, with the activity, e-mail field and confirm button built afresh
 * for each test. A valid address is saved with pSurveyTaken and ends with RESULT_OK. Bad input
 * shows an error and stores nothing. The e-mail layout asks for a Google account and fills in its
 * name. Exit ends with RESULT_CANCELED.
 */
package com.main.amihear

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.main.amihear.ui.activities.survey.SurveyQuestionEnd
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyTest {
    private val survey = Robolectric.buildActivity(SurveyQuestionEnd::class.java).setup().get()
    private val email = survey.findViewById<EditText>(R.id.emailTxtView)
    private val confirm = survey.findViewById<TextView>(R.id.confirmSurveyBtn)

    @Test
    fun confirmValidEmail() {
        // Confirm starts disabled and is enabled once a valid address is typed.
        assertFalse(confirm.isEnabled)
        email.setText("a@b.co")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertEquals("a@b.co", prefs().getString("pSurveyEmail", null))
        assertTrue(prefs().getBoolean("pSurveyTaken", false))
        assertTrue(survey.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
    }

    @Test
    fun invalidEmailIsRefused() {
        for (text in listOf("not-an-email", "")) {
            email.setText(text)
            // performClick() runs the listener even on a disabled view, so the check inside the
            // listener is what refuses the input.
            confirm.performClick()
            assertEquals("Enter a valid e-mail address", email.error)
        }
        assertFalse(prefs().contains("pSurveyEmail") || prefs().contains("pSurveyTaken") || survey.isFinishing)
    }

    @Test
    fun accountPickerFillsEmail() {
        survey.findViewById<View>(R.id.emailEditTxtLayout).performClick()
        val chooser = shadowOf(survey).nextStartedActivityForResult.intent
        // Only com.google accounts are offered.
        assertArrayEquals(arrayOf("com.google"), chooser.getStringArrayExtra("allowableAccountTypes"))
        shadowOf(survey).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"))
        assertEquals("me@example.com", email.text.toString())
    }

    @Test
    fun exitAndBack() {
        survey.findViewById<View>(R.id.exitSurveyBtnEnd).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(survey).resultCode)
        // Exit must store nothing; preferences start empty in each test.
        assertTrue(survey.isFinishing && prefs().all.isEmpty())

        // This is a new activity, since the first one is already finishing.
        val other = Robolectric.buildActivity(SurveyQuestionEnd::class.java).setup().get()
        other.findViewById<View>(R.id.backSurveyBtnEnd).performClick()
        assertTrue(other.isFinishing)
    }
}
