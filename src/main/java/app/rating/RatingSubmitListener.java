/*
 * Submit-button handler for the rating dialog: it saves the bar's rating, then sends ratings of
 * MIN_STORE_RATING or more into an in-app review request and lower ones to
 * RatingHelper.openFeedback, and finally dismisses the dialog. On the review path it builds a
 * review manager over the application context and hands the pending request to a
 * ReviewFlowStarter, which launches the review and then the store redirect.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.main.amihear.R;

import java.util.concurrent.Executor;

public final class RatingSubmitListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final RatingBar ratingBar;
    public final Activity activity;
    public final AlertDialog dialog;

    public RatingSubmitListener(Activity activity, SharedPreferences sharedPreferences, RatingBar ratingBar, AlertDialog alertDialog) {
        this.activity = activity;
        this.preferences = sharedPreferences;
        this.ratingBar = ratingBar;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The rating is stored before branching, so both paths persist it under the pRating key.
        this.preferences.edit().putFloat(this.activity.getString(R.string.pRating), this.ratingBar.getRating()).apply();
        float rating = this.ratingBar.getRating();
        // High ratings go to the in-app review flow.
        if (rating >= HearingConstants.MIN_STORE_RATING) {
            PlayCoreDialogWrapperActivity.a(activity);
            Context applicationContext = activity.getApplicationContext();
            // Falls back to the activity itself when no application context is available.
            Context context = applicationContext == null ? activity : applicationContext;
            b.g.a.d.a.f.c manager = new b.g.a.d.a.f.c(new b.g.a.d.a.f.h(context));
            b.g.a.d.a.f.h service = manager.a;
            b.g.a.d.a.f.h.c.a(Log.INFO, "requestInAppReview (%s)", new Object[]{service.b_4});
            b.g.a.d.a.h.r_2 requestReviewFlow;
            // This branch logs that the store app is missing or unofficial and builds the request
            // from an error object instead of contacting the service.
            if (service.a == null) {
                b.g.a.d.a.f.h.c.a(Log.ERROR, "Play Store app is either not installed or not the official version", new Object[0]);
                b.g.a.d.a.f.e error = new b.g.a.d.a.f.e();
                requestReviewFlow = new b.g.a.d.a.h.r_2();
                requestReviewFlow.a(error);
            } else {
                b.g.a.d.a.h.n_2 source = new b.g.a.d.a.h.n_2<>();
                service.a.a(new b.g.a.d.a.f.f(service, source, source));
                requestReviewFlow = source.a;
            }
            kotlin.jvm.internal.Ref.ObjectRef reviewInfoRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            // onComplete is null here, so MarketRedirect skips its callback.
            ReviewFlowStarter starter = new ReviewFlowStarter(activity, reviewInfoRef, manager, null);
            Executor executor = b.g.a.d.a.h.e.a;
            requestReviewFlow.b.a(new b.g.a.d.a.h.g(executor, starter));
            requestReviewFlow.a();
        } else {
            RatingHelper.Companion.openFeedback(RatingHelper.Companion, this.activity);
        }
        // The dialog is dismissed on both paths.
        this.dialog.dismiss();
    }
}
