/*
 * Checks the rating prompt that starting MainActivity shows. offered() takes the newest dialog
 * after a start, and submit() sets the stars and taps submit. Low ratings lead to the survey. High
 * ones lead to the review flow and then the store page, but only when the store package is
 * installed. Cancelling records a refusal that stops later prompts.
 */
package com.main.amihear

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.main.amihear.ui.activities.survey.SurveyQuestionEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    /**
     * The review stubs treat the store as present only when this package is installed.
     */
    private val store = "com.android.vending"

    private fun offered(): Dialog = startMain().let { ShadowDialog.getLatestDialog() }

    private fun submit(stars: Float): Dialog = offered().apply {
        findViewById<RatingBar>(R.id.ratingBar).rating = stars
        findViewById<TextView>(R.id.ratingSubmit).performClick()
        idle()
    }

    @Test
    fun starsExplainAndStoreTheRating() {
        val dialog = offered()
        assertTrue(dialog.isShowing)
        // Moving the bar alone, without submit, must update the explanation and store pRating.
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        assertTrue("2" in dialog.findViewById<TextView>(R.id.ratingExplanation).text)
        assertEquals(2f, prefs().getFloat("pRating", 0f))
    }

    @Test
    fun lowRatingOpensSurvey() {
        val dialog = submit(2f)
        assertEquals(SurveyQuestionEnd::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun highRatingGoesToReviewThenStorePage() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply { packageName = store })
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.main.amihear"))
        packages.addResolveInfoForIntent(page, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { name = "Store"; packageName = store; applicationInfo = ApplicationInfo().apply { packageName = store } }
        })
        submit(5f)
        val review = nextStarted()!!
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, review.component!!.className)
        // The wrapper reports the review done as soon as it is created; the app is then expected
        // to open its store page.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity::class.java, review).setup()
        idle()
        val opened = nextStarted()!!
        assertEquals(page.data, opened.data)
        assertEquals(store, opened.component!!.packageName)
    }

    @Test
    fun highRatingWithoutStoreStartsNothing() {
        // With no store package, the review request never runs and nothing starts.
        submit(5f)
        assertNull(nextStarted())
    }

    @Test
    fun cancelDeclinesForGood() {
        offered().cancel()
        idle()
        assertFalse(prefs().getBoolean("pRatingAnswer", true))
        // An unchanged count of shown dialogs after a second start means no new prompt appeared.
        val before = ShadowDialog.getShownDialogs().size
        startMain()
        assertEquals(before, ShadowDialog.getShownDialogs().size)
    }
}
