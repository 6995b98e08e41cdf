package b.g.a.d.a.f;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;

import b.g.a.d.a.h.n_2;

/**
 * Stand-in for the Play Core review library: the review-info request that the service runs. It
 * completes result with a ReviewInfo, or fails source when that cannot be built.
 */
public final class f implements Runnable {
    private final h service;
    private final n_2<ReviewInfo> source;
    private final n_2<ReviewInfo> result;

    public f(h service, n_2<ReviewInfo> source, n_2<ReviewInfo> result) {
        this.service = service;
        this.source = source;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            // Builds the store details-page intent locally, where Play Core gets the review intent
            // from the store.
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b_4)).setPackage(h.STORE);
            result.b(new a(PendingIntent.getActivity(service.context, 0, page, PendingIntent.FLAG_IMMUTABLE)));
        } catch (RuntimeException error) {
            source.a(error);
        }
    }
}
