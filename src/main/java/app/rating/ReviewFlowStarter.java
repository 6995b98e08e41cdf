/*
 * Callback for the review-info request: on success it stores the result in the shared ObjectRef
 * and, when that result is non-null, starts PlayCoreDialogWrapperActivity with the review's
 * confirmation intent, the window flags and a result receiver. A MarketRedirect is attached to the
 * result tied to that receiver, which then sends the user to the store listing. On failure the ref
 * is cleared to null and nothing is launched.
 */
package app.rating;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

public final class ReviewFlowStarter implements b.g.a.d.a.h.a<ReviewInfo> {
    public final kotlin.jvm.internal.Ref.ObjectRef reviewInfoRef;
    public final kotlin.jvm.functions.Function0 onComplete;
    public final b.g.a.d.a.f.c reviewManager;
    public final Activity activity;

    public ReviewFlowStarter(Activity activity, kotlin.jvm.internal.Ref.ObjectRef reviewInfoRef, b.g.a.d.a.f.c reviewManager, kotlin.jvm.functions.Function0 onComplete) {
        this.activity = activity;
        this.reviewInfoRef = reviewInfoRef;
        this.reviewManager = reviewManager;
        this.onComplete = onComplete;
    }

    @Override
    public final void a(b.g.a.d.a.h.r_2<ReviewInfo> request) {
        if (request.e()) {
            // A successful request whose result is null stores null and returns without launching
            // anything.
            this.reviewInfoRef.element = request.c();
            ReviewInfo reviewInfo = (ReviewInfo) this.reviewInfoRef.element;
            if (reviewInfo != null) {
                // Launch the review flow through the Play Core dialog wrapper.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", ((b.g.a.d.a.f.a) reviewInfo).d);
                // Passes the activity's current system UI visibility flags to the wrapper under
                // window_flags.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                b.g.a.d.a.h.n_2 source = new b.g.a.d.a.h.n_2<>();
                intent.putExtra("result_receiver", new b.g.a.d.a.f.b_2(reviewManager.b, source));
                activity.startActivity(intent);
                b.g.a.d.a.h.r_2 launchTask = source.a;
                // MarketRedirect later reads activity and onComplete from this starter.
                MarketRedirect redirect = new MarketRedirect(this);
                Executor executor = b.g.a.d.a.h.e.a;
                launchTask.b.a(new b.g.a.d.a.h.g(executor, redirect));
                launchTask.a();
                return;
            }
            return;
        }
        this.reviewInfoRef.element = null;
    }
}
