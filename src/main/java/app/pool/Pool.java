package app.pool;

/**
 * A pool of reusable instances: acquire hands one out (or null when empty), release takes one back
 * and tells whether it was kept.
 */
public interface Pool {
    Object acquire();

    boolean release(Object instance);
}
