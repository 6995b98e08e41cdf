package b.g.a.d.a.f;

/**
 * Stand-in for the Play Core review library: the error of a review request without the store.
 */
public final class e extends RuntimeException {
    public e() {
        super("Review service unavailable");
    }
}
