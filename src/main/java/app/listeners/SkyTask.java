/*
 * Runnable for SkyActivity. A nonzero id starts the activity's segmentation directly, while id 0
 * posts TaskDispatcher code 29 to coverImage so that work runs later on the UI thread.
 */
package app.listeners;

import com.calravik.app.activities.SkyActivity;
import app.tasks.TaskDispatcher;

public final class SkyTask implements Runnable {
   public final int id;
   public final SkyActivity activity;

   public SkyTask(SkyActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (id != 0) {
         SkyActivity.startSegmentation(activity);
      } else {
         TaskDispatcher dispatcher = new TaskDispatcher(29, this);
         activity.coverImage.post(dispatcher);
      }

   }
}
