package app.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * From API 28: a Handler whose messages are asynchronous (not held back by sync barriers).
 */
public final class AsyncHandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
