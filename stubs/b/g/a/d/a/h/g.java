package b.g.a.d.a.h;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play Core review library: a listener bound to the executor it runs on.
 */
public final class g<ResultT> {
    private final Executor executor;
    private final a<ResultT> listener;

    public g(Executor executor, a<ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void a(r_2<ResultT> task) {
        executor.execute(() -> listener.a(task));
    }
}
