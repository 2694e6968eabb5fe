/*
 * Runnable for SilhoutteActivity. Mode 0 posts a TaskDispatcher, built with code 28 and this
 * runnable, onto backgroundView's queue, so the dispatcher runs on the UI thread after pending
 * work. Any other mode runs SilhoutteActivity.segmentImage on the calling thread.
 */
package app.listeners;

import app.tasks.TaskDispatcher;

import com.calravik.app.activities.SilhoutteActivity;

public final class SilhouetteRunnable implements Runnable {

    public final int mode;

    public final SilhoutteActivity activity;

    public SilhouetteRunnable(SilhoutteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0: { // Post to the background view
                activity.backgroundView.post(new TaskDispatcher(28, this));
                break;
            }

            default: { // Execute segmentImage directly
                SilhoutteActivity.segmentImage(activity);
                break;
            }
        }
    }
}
