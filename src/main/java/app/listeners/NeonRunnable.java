/*
 * Runnable whose mode picks one of two actions. Mode 0 posts a TaskDispatcher with code 26 to the
 * background view, which defers that work to a later pass of the UI message queue. Any other mode
 * starts segmentation on the neon screen.
 */
package app.listeners;

import app.tasks.TaskDispatcher;

import com.calravik.app.activities.NeonActivity;

public final class NeonRunnable implements Runnable {
    public final int mode;
    public final NeonActivity activity;

    public NeonRunnable(NeonActivity neonActivity, int mode) {
        this.mode = mode;
        this.activity = neonActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        NeonActivity neonActivity = this.activity;
        switch (mode) {
            case 0:
                neonActivity.backgroundView.post(new TaskDispatcher(26, this));
                return;
            default:
                NeonActivity.initSegmentation(neonActivity);
                return;
        }
    }
}
