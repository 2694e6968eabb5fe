/*
 * Thread factory with three behaviours chosen by constructor; each constructor stores a kind, a
 * factory-like object and a payload that newThread reads.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.threading.RunnableWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    // 0: numbered disk-IO threads, 1: named threads from the default factory, 2: evictor threads.
    public final int kind;
    public final Object factory;
    public final Object payload;

    public NamedThreadFactory(DefaultTaskExecutor defaultTaskExecutor) {
        this.kind = 0;
        this.factory = defaultTaskExecutor;
        this.payload = new AtomicInteger(0);
    }

    public NamedThreadFactory(String str) {
        this.kind = 1;
        this.factory = Executors.defaultThreadFactory();
        this.payload = str;
    }

    public NamedThreadFactory(rx.internal.schedulers.a_2 scheduler, ThreadFactory threadFactory) {
        this.kind = 2;
        this.factory = scheduler;
        this.payload = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                // getAndIncrement keeps numbers unique under concurrent calls, starting at
                // arch_disk_io_0.
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.payload).getAndIncrement());
                return thread;
            case 1:
                // The task is wrapped before reaching the default factory, and every thread of
                // this factory gets the same fixed name.
                Thread newThread = ((ThreadFactory) this.factory).newThread(new RunnableWrapper(runnable, 0));
                newThread.setName((String) this.payload);
                return newThread;
            default:
                // The wrapped factory in payload creates the thread and its name gets a suffix, so
                // "Thread-3" becomes "Thread-3 (Evictor)".
                Thread newThread2 = ((ThreadFactory) this.payload).newThread(runnable);
                newThread2.setName(newThread2.getName() + " (Evictor)");
                return newThread2;
        }
    }
}
