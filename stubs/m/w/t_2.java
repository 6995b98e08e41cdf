package m.w;

import android.accounts.AccountManager;
import android.content.Intent;

import b.g.a.b.d;

/**
 * Stand-in for the Google sign-in account picker (a sign-in service): the argument check and the
 * chooser intent, built by the platform's AccountManager.
 */
public final class t_2 {
    private t_2() {
    }

    public static void a(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    @SuppressWarnings("deprecation")
    public static Intent a(d options) {
        String[] types = options.c == null ? null : options.c.toArray(new String[0]);
        // Builds the platform account chooser, unlike Google's picker, which opens Play services'
        // own activity.
        return AccountManager.newChooseAccountIntent(options.b, options.a, types, options.d, options.e, options.f, options.i, options.k);
    }
}
