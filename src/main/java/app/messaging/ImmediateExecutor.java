/*
 * Runs each submitted task inline on the calling thread, through one shared instance, with nothing
 * queued.
 */
package app.messaging;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    public static final ImmediateExecutor INSTANCE = new ImmediateExecutor();

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
