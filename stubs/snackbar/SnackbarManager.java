package snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for Material's snackbar manager (package-private there) as SnackbarUtils drives it:
 * one snackbar shows at a time (current), one waits (next); each shows for its duration (-2:
 * until dismissed, -1: short, 0: long, else milliseconds).
 */
public class SnackbarManager {
    private static SnackbarManager instance;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TimeoutRecord current;
    public TimeoutRecord next;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrent(SnackbarHost host) {
        return current != null && current.host.get() == host;
    }

    public void scheduleTimeoutLocked(TimeoutRecord record) {
        if (record.duration == -2) {
            return;
        }
        long millis = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        handler.postAtTime(() -> {
            synchronized (lock) {
                cancelSnackbarLocked(record, 2);
            }
        }, record, SystemClock.uptimeMillis() + millis);
    }

    /** Takes the record's snackbar away and shows the next one; false when its host is gone. */
    public boolean cancelSnackbarLocked(TimeoutRecord record, int event) {
        SnackbarHost host = record.host.get();
        if (host == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        host.dismiss(event);
        if (current == record) {
            current = null;
            showNextSnackbarLocked();
        }
        return true;
    }

    public void showNextSnackbarLocked() {
        if (next == null) {
            return;
        }
        current = next;
        next = null;
        SnackbarHost host = current.host.get();
        if (host == null) {
            current = null;
            return;
        }
        host.show();
        scheduleTimeoutLocked(current);
    }
}
