/*
 * Runs a background step for a BlurActivity, where the integer mode chooses the work.
 * doInBackground calls postStep in every mode. postStep posts a TaskDispatcher to the activity's
 * UI thread with code 13 for mode 0, 14 for mode 1 and 15 for any other mode. Mode 2 also asks the
 * runtime for garbage collection in onPreExecute before the usual pre-execute step.
 */
package app.listeners;

import android.app.Activity;
import android.os.AsyncTask;

import com.calravik.app.activities.BlurActivity;
import app.tasks.TaskDispatcher;

public final class BlurTask extends AsyncTask {

    public final BlurActivity activity;
    public int mode;

    public BlurTask(BlurActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    // Any mode other than 1 falls back to mode 0; the last argument is not used.
    public BlurTask(BlurActivity activity, int mode, int flag) {
        this(activity, mode != 1 ? 0 : 1);
    }

    /**
     * Only the dispatcher code differs between the cases. The background thread only schedules the
     * step, and the step itself runs on the UI thread.
     */
    public final void postStep() {
        int i = mode;
        Activity context = activity;
        switch (i) {
            case 0:
                context.runOnUiThread(new TaskDispatcher(13, this));
                break;
            case 1:
                context.runOnUiThread(new TaskDispatcher(14, this));
                break;
            default:
                context.runOnUiThread(new TaskDispatcher(15, this));
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] objs) {
        int i = mode;
        Void vd = null;
        switch (i) {
            case 0:
                postStep();
                break;
            case 1:
                postStep();
                break;
            default:
                postStep();
                break;
        }
        return vd;
    }

    @Override
    public final void onPreExecute() {
        int i = mode;
        switch (i) {
            case 2:
                Runtime.getRuntime().gc();
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
