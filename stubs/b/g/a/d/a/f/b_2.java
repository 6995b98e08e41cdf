package b.g.a.d.a.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import b.g.a.d.a.h.n_2;

/**
 * Stand-in for the Play Core review library: completes the launch task once the review screen
 * reports back.
 */
public final class b_2 extends ResultReceiver {
    private final n_2<Void> source;

    public b_2(Handler handler, n_2<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        source.b(null);
    }
}
