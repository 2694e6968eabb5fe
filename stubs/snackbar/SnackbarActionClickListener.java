package snackbar;

import android.view.View;

/** Stand-in for the snackbar's action button listener: runs the action, then dismisses the snackbar. */
public class SnackbarActionClickListener implements View.OnClickListener {
    private final BaseSnackbar snackbar;
    private final View.OnClickListener listener;

    public SnackbarActionClickListener(BaseSnackbar snackbar, int kind, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            // Only the snackbar that is showing is dismissed here, while Material's manager also
            // drops a matching snackbar that is still waiting.
            if (manager.isCurrent(snackbar.host)) {
                manager.cancelSnackbarLocked(manager.current, 1);
            }
        }
    }
}
