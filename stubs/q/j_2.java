package q;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for a callback-to-future completer (q.j_2) as privacysandbox b_2.kt completes
 * it: tag (a), future (b, whose b is the settable future), cancellation future (c), attempted (d).
 */
public class j_2 {
    public Object a;
    public Future b;
    public Object c;
    public boolean d;

    public static class Future {
        public final Settable b = new Settable();
    }

    /** i sets the value, j the failure. */
    public static class Settable extends CompletableFuture<Object> {
        public boolean i(Object value) {
            return complete(value);
        }

        public boolean j(Throwable error) {
            return completeExceptionally(error);
        }
    }
}
