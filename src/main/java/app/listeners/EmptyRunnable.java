/*
 * A Runnable whose run does nothing; the constructor's int argument is ignored.
 */
package app.listeners;

public final class EmptyRunnable implements Runnable {
    public EmptyRunnable(int i) {
    }

    @Override
    public final void run() {
    }
}
