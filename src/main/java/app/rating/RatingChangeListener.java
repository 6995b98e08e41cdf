/*
 * Rating bar listener that, on each change, shows the new rating in an explanation text and saves
 * it to preferences.
 */
package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.amihear.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final TextView explanationView;
    public final SharedPreferences preferences;
    public final Activity activity;

    public RatingChangeListener(Activity activity, TextView textView, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.explanationView = textView;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so a rating of 3.5 is shown as "3".
        this.explanationView.setText(this.activity.getString(R.string.ratingLowRatingExplanation, String.valueOf((int) rating)));
        // fromUser is not checked, so programmatic changes are saved as well; apply writes to disk
        // asynchronously.
        this.preferences.edit().putFloat(this.activity.getString(R.string.pRating), rating).apply();
    }
}
