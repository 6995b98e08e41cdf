/*
 * Ends a survey screen and reports the outcome as its activity result to the screen that started
 * it for a result.
 */
package app.ui.flows.survey

import android.app.Activity

object SurveyNavigator {
    // Finishes the survey with RESULT_OK for true and RESULT_CANCELED for false.
    fun closeSurvey(activity: Activity, value: Boolean) {
        activity.setResult(if (value) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity.finish()
    }
}
