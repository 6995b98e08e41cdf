package b.g.a.d.a.h;

/**
 * Stand-in for the Play Core review library: the side that completes a task.
 */
public final class n_2<ResultT> {
    public final r_2<ResultT> a = new r_2<>();

    public final void b(ResultT result) {
        a.complete(result, null);
    }

    public final void a(Exception error) {
        a.a(error);
    }
}
