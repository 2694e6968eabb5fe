/*
 * Runs background tasks on a fixed pool of four threads and posts tasks to the main looper through
 * a handler created on first use.
 */
package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.o0_2;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends o0_2 {
    public final Object lock = new Object();
    /**
     * The factory gets this executor and names pool threads arch_disk_io_0, arch_disk_io_1 and so
     * on.
     */
    public final ExecutorService threadPool = Executors.newFixedThreadPool(4, new NamedThreadFactory(this));
    public volatile Handler mainHandler;

    // Creates an async handler; before API 28 the hidden constructor is used through reflection.
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlerFactory.createAsync(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public final void executeOnPool(Runnable runnable) {
        this.threadPool.execute(runnable);
    }

    public final boolean isMainThread() {
        // True only on the thread that runs the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        // Double-checked creation under the lock makes concurrent first posts build one handler,
        // and the volatile field publishes it.
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        this.mainHandler.post(runnable);
    }
}
