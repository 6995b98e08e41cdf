package b.g.a.d.a.h;

/**
 * Stand-in for the Play Core review library (a store service, not served by any registry):
 * a listener that a finished task calls.
 */
public interface a<ResultT> {
    void a(r_2<ResultT> task);
}
