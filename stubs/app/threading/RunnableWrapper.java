package app.threading;

/** Stand-in for a thread factory's runnable wrapper (kind 0) that NamedThreadFactory puts around each task. */
public class RunnableWrapper implements Runnable {
    private final Runnable runnable;

    public RunnableWrapper(Runnable runnable, int kind) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
