package tasks;

import java.util.concurrent.Executor;

import app.tasks.SuccessListener;

/**
 * Stand-in for a Play tasks task. The only task here is the request for update info,
 * which fails (no update service), so no success listener is ever called.
 */
public final class StrokeColor {
    public Exception exception;

    public void fail(Exception exception) {
        this.exception = exception;
    }

    public StrokeColor addListener(Executor executor, SuccessListener listener) {
        return this;
    }
}
