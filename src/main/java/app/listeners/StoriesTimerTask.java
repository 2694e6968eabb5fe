/*
 * Each time the Timer fires, this task posts a TaskRunner built with 0 to the stories activity's
 * UI thread, because TimerTask.run executes on the Timer's own background thread.
 */
package app.listeners;

import com.calravik.app.activities.StoriesActivity;

import java.util.TimerTask;

public final class StoriesTimerTask extends TimerTask {
    public final StoriesActivity activity;

    @Override
    public final void run() {
        this.activity.runOnUiThread(new TaskRunner(0,this));
    }

    public StoriesTimerTask(StoriesActivity activity) {
        this.activity = activity;
    }
}
