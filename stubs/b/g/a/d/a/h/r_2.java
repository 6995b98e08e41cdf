package b.g.a.d.a.h;

import java.util.ArrayDeque;

/**
 * Stand-in for the Play Core review library: a task that ends with a result or an error and then
 * hands itself to each listener queued in b. Tasks are completed on the main thread.
 */
public final class r_2<ResultT> {
    public final Listeners<ResultT> b = new Listeners<>();
    private boolean complete;
    private ResultT result;
    private Exception error;

    public final void a(Exception error) {
        complete(null, error);
    }

    final void complete(ResultT result, Exception error) {
        if (complete) {
            return;
        }
        this.complete = true;
        this.result = result;
        this.error = error;
        a();
    }

    // Runs the queued listeners once the task has ended.
    public final void a() {
        if (!complete) {
            return;
        }
        for (g<ResultT> listener; (listener = b.next()) != null; ) {
            listener.a(this);
        }
    }

    public final boolean e() {
        return complete && error == null;
    }

    public final ResultT c() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    public static final class Listeners<ResultT> {
        private final ArrayDeque<g<ResultT>> queue = new ArrayDeque<>();

        public final void a(g<ResultT> listener) {
            queue.add(listener);
        }

        final g<ResultT> next() {
            return queue.poll();
        }
    }
}
