/*
 * Cancel listener that, when the dialog is cancelled, passes the activity and false to
 * RatingHelper's handleRatingResult, exactly as ReviewCancelListener does.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;

public final class RatingCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public RatingCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RatingHelper.Companion.handleRatingResult(this.activity, false);
    }
}
