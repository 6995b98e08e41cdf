package b.g.a.d.a.f;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Play Core review library: the review service. It is reachable (a is set) only
 * when the store app com.android.vending is installed; requests then run on the main thread.
 */
public final class h {
    static final String STORE = "com.android.vending";
    public static final Logger c = new Logger();
    public final Connection a;
    public final String b_4;
    final Context context;

    public h(Context context) {
        this.context = context;
        this.b_4 = context.getPackageName();
        // Only checks that the package is installed; Play Core instead binds the store's review
        // service.
        this.a = isInstalled(context.getPackageManager()) ? new Connection() : null;
    }

    private static boolean isInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(STORE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final class Connection {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public final void a(f request) {
            handler.post(request);
        }
    }

    public static final class Logger {
        public final void a(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }
}
