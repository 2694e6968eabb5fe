/*
 * The mode picks one of two steps for ExposureActivity. Mode 0 posts TaskDispatcher code 24 to
 * filterImage, so that step runs later on the UI thread. Any other mode calls
 * ExposureActivity.runSegmentation directly on the current thread.
 */
package app.listeners;

import com.calravik.app.activities.ExposureActivity;
import app.tasks.TaskDispatcher;

public final class ExposureRunnable implements Runnable {

    public final ExposureActivity activity;
    public final int mode;

    public ExposureRunnable(ExposureActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = mode;
        ExposureActivity context = activity;
        switch (i) {
            case 0:
                context.filterImage.post(new TaskDispatcher(24, this));
                break;
            default:
                ExposureActivity.runSegmentation(context);
                break;
        }
    }
}
