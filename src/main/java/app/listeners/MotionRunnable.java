/*
 * Deferred step for MotionActivity: code 0 posts another TaskDispatcher job onto photoView, and
 * any other code runs MotionActivity.initImage.
 */
package app.listeners;

import com.calravik.app.activities.MotionActivity;
import app.tasks.TaskDispatcher;

public final class MotionRunnable implements Runnable {
    public final int action;
    public final MotionActivity activity;

    public MotionRunnable(MotionActivity motionActivity, int i) {
        this.action = i;
        this.activity = motionActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        MotionActivity motionActivity = this.activity;
        switch (i) {
            case 0:
                // Posting to photoView queues the work on the UI thread behind the messages
                // already pending there.
                motionActivity.photoView.post(new TaskDispatcher(25, this));
                return;
            default:
                MotionActivity.initImage(motionActivity);
                return;
        }
    }
}
