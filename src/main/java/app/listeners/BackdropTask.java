/*
 * Runnable for BackdropActivity whose id picks the step. A nonzero id starts the activity's
 * segmentation directly. Id 0 posts a TaskDispatcher with code 12 to coverImage, so that work runs
 * later on the UI thread through coverImage's queue.
 */
package app.listeners;

import com.calravik.app.activities.BackdropActivity;
import app.tasks.TaskDispatcher;

public final class BackdropTask implements Runnable {
   public final int id;
   public final BackdropActivity activity;

   public BackdropTask(BackdropActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (id != 0) {
         BackdropActivity.startSegmentation(activity);
      } else {
         TaskDispatcher dispatcher = new TaskDispatcher(12, this);
         activity.coverImage.post(dispatcher);
      }

   }
}
