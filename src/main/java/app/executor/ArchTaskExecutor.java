/*
 * Single shared executor that forwards pool work, main-thread checks and main-thread posts to the
 * DefaultTaskExecutor it owns.
 */
package app.executor;

import com.google.android.gms.internal.measurement.o0_2;

public final class ArchTaskExecutor extends o0_2 {
    /**
     * Volatile so the double-checked read in getInstance never sees a partly built instance.
     */
    public static volatile ArchTaskExecutor instance;
    /**
     * Each instance owns its own delegate, so the singleton has one four-thread pool.
     */
    public final DefaultTaskExecutor delegate = new DefaultTaskExecutor();
    public static final ArchExecutor DEFAULT_KIND = new ArchExecutor(1);

    // Lazily creates the shared instance with double-checked locking.
    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    public final void executeOnPool(Runnable runnable) {
        this.delegate.executeOnPool(runnable);
    }

    public final boolean isMainThread() {
        return this.delegate.isMainThread();
    }

    public final void postToMainThread(Runnable runnable) {
        this.delegate.postToMainThread(runnable);
    }
}
