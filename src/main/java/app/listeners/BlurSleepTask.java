/*
 * Runs a timed pause off the main thread while the iView indicator is visible: onPreExecute shows
 * it, doInBackground sleeps, and onPostExecute hides it when the task finishes.
 */
package app.listeners;

import android.os.AsyncTask;
import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.BlurActivity;

public final class BlurSleepTask extends AsyncTask {
    public final BlurActivity activity;
    public String result;

    public BlurSleepTask(BlurActivity ctx) { this.activity = ctx; }

    /**
     * The first parameter is a number of seconds as text; "3" sleeps 3000 ms and returns "Slept
     * for 3 seconds", while text that is not a number is caught and the exception's message
     * becomes the result.
     */
    @Override public final Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        publishProgress(new String[]{"Sleeping..."});
        try {
            Thread.sleep(Integer.parseInt(strArr[0]) * 1000);
            result = "Slept for " + strArr[0] + " seconds";
        } catch (InterruptedException e) {
            e.printStackTrace();
            result = e.getMessage();
        } catch (Exception e2) {
            e2.printStackTrace();
            result = e2.getMessage();
        }
        return result;
    }

    @Override public final void onPostExecute(Object obj) {
        String str = (String) obj;
        activity.findViewById(R.id.iView).setVisibility(View.GONE);
    }

    @Override public final void onPreExecute() {
        activity.findViewById(R.id.iView).setVisibility(View.VISIBLE);
    }

    @Override public final void onProgressUpdate(Object[] objArr) {
        String[] strArr = (String[]) objArr;
    }
}
