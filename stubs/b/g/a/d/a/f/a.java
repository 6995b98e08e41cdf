package b.g.a.d.a.f;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for the Play Core review library: the review info, holding the intent that confirms
 * the review in the store.
 */
public final class a extends ReviewInfo {
    public final PendingIntent d;

    a(PendingIntent confirmation) {
        this.d = confirmation;
    }
}
