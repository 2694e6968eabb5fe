package app.executor;

import java.util.concurrent.Executor;

/**
 * An Executor over the shared ArchTaskExecutor; kind 1 runs tasks on its disk-IO pool.
 */
public final class ArchExecutor implements Executor {
    public final int kind;

    public ArchExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        ArchTaskExecutor.getInstance().executeOnPool(runnable);
    }
}
