package b.g.a.d.a.f;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play Core review library: the review manager, with the service it asks and
 * the handler its result receivers use.
 */
public final class c {
    public final h a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public c(h service) {
        this.a = service;
    }
}
