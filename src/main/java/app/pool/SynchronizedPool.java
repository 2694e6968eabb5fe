/*
 * Thread-safe SimplePool: release and acquire run the base logic under one private lock, so the
 * duplicate check and the size update cannot interleave.
 */
package app.pool;

public final class SynchronizedPool extends SimplePool {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public final boolean release(Object instance) {
        boolean release;
        synchronized (this.lock) {
            release = super.release(instance);
        }
        return release;
    }

    @Override
    public final Object acquire() {
        Object acquire;
        synchronized (this.lock) {
            acquire = super.acquire();
        }
        return acquire;
    }
}
