/*
 * Executes every runnable directly on the caller's thread before execute returns; INSTANCE is the
 * shared copy.
 */
package app.messaging;

import java.util.concurrent.Executor;

public final class SynchronousExecutor implements Executor {
    public static final SynchronousExecutor INSTANCE = new SynchronousExecutor();

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
