package snackbar;

import java.lang.ref.WeakReference;

/** Stand-in for the snackbar manager's record: a host and how long it shows. */
public class TimeoutRecord {
    public int duration;
    public final WeakReference<SnackbarHost> host;

    public TimeoutRecord(int duration, SnackbarHost host) {
        this.duration = duration;
        this.host = new WeakReference<>(host);
    }
}
