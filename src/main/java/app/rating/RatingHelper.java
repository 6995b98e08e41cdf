/*
 * Offers the rating dialog and records the outcome in the app preferences; offer wires the
 * dialog's bar, submit and close buttons to listener objects, handleRatingResult stores the yes or
 * no answer, and openFeedback starts the survey's end screen.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import com.main.amihear.R;
import com.main.amihear.main.MainApp;
import com.main.amihear.ui.activities.survey.SurveyQuestionEnd;

/**
 * Builds and wires the rating dialog, stores the user's answer and opens the feedback survey.
 */
public final class RatingHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        // Shows the rating dialog while neither a rating nor an answer is stored.
        public final void offer(Activity activity) {
            SharedPreferences preferences = ((MainApp) activity.getApplication()).getPreferences();
            // Either key ends the offers for good; for example, after handleRatingResult stores
            // false, pRatingAnswer exists and the dialog never shows again.
            if (preferences.contains(activity.getString(R.string.pRating)) || preferences.contains(activity.getString(R.string.pRatingAnswer))) {
                return;
            }
            View layout = activity.getLayoutInflater().inflate(R.layout.dialog_rating, null);
            // The dialog is built before the listeners so the submit and close listeners can be
            // handed it.
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).setOnCancelListener(new RatingCancelListener(activity)).create();
            RatingBar ratingBar = layout.findViewById(R.id.ratingBar);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(activity, layout.findViewById(R.id.ratingExplanation), preferences));
            layout.findViewById(R.id.ratingSubmit).setOnClickListener(new RatingSubmitListener(activity, preferences, ratingBar, dialog));
            layout.findViewById(R.id.ratingClose).setOnClickListener(new DialogCloseListener(dialog));
            dialog.show();
        }

        /**
         * Stores the answer with apply, which writes in the background; offer then treats the
         * question as answered, whether the answer is true or false.
         */
        public final void handleRatingResult(Activity activity, boolean accepted) {
            ((MainApp) activity.getApplication()).getPreferences().edit().putBoolean(activity.getString(R.string.pRatingAnswer), accepted).apply();
        }

        public final void openFeedback(Companion companion, Activity activity) {
            activity.startActivity(new Intent(activity, SurveyQuestionEnd.class));
        }
    }
}
