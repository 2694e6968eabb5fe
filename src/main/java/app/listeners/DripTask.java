/*
 * Runnable that, by mode, either queues a TaskDispatcher carrying itself onto the drip activity's
 * image view or starts that activity's segmentation directly.
 */
package app.listeners;

import com.calravik.app.activities.DripActivity;
import app.tasks.TaskDispatcher;

public final class DripTask
    implements Runnable {

        public final int mode;
        public final DripActivity activity;

        public DripTask(DripActivity activity, int mode) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public void run() {
            // Mode 0 goes through View.post, so the dispatcher runs later on the UI thread; every
            // other mode segments at once.
            switch (mode) {
                case 0:
                    activity.imageView.post(
                            new TaskDispatcher(21, this)
                    );
                    break;

                default:
                    DripActivity.startSegmentation(activity);
                    break;
            }
        }
}
