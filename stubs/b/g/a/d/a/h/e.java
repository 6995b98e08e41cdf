package b.g.a.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play Core review library: the executor that runs task listeners on the main
 * thread.
 */
public final class e {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private e() {
    }
}
