/*
 * Cancel listener that reports a cancelled dialog by passing the activity and false to
 * RatingHelper's handleRatingResult, the same call RatingCancelListener makes.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;

public final class ReviewCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public ReviewCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RatingHelper.Companion.handleRatingResult(this.activity, false);
    }
}
