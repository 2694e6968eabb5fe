package app.listeners;

import app.tasks.TaskDispatcher;

import com.calravik.app.activities.OverlayActivity;

/**
 * Mode 0 wraps this runnable in a TaskDispatcher and posts it to effectView. Other modes call
 * prepareLayers directly on the current thread.
 */
public final class OverlayRunnable implements Runnable {

    public final int mode;

    public final OverlayActivity activity;

    public OverlayRunnable(OverlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: { // Post to the overlay view
                activity.effectView.post(new TaskDispatcher(27, this));
                break;
            }

            default: { // Direct call
                OverlayActivity.prepareLayers(activity);
                break;
            }
        }
    }
}
