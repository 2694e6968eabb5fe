package androidx.activity;

/**
 * The app's own Runnable: posted with a kind and a target, it runs
 * that kind's job on the target. Each screen writes the cases it posts.
 */
public final class CacheInitRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public CacheInitRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                // The external disk cache's first recount, off the caller's thread; then the latch
                // lets waiting callers in.
                app.cache.CacheTrimmer trimmer = (app.cache.CacheTrimmer) target;
                synchronized (trimmer.lock) {
                    app.cache.CacheTrimmer.trimCache(trimmer);
                }
                trimmer.initLatch.countDown();
                break;
            }
            default:
                break;
        }
    }
}
