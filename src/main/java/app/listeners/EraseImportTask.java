/*
 * Runnable for EraseActivity whose id picks one of three steps. Ids 0 and 1 queue TaskDispatcher
 * codes 22 and 23 on the UI thread and then sleep for half a second on the calling thread. Any
 * other id sets the drop button image, clears isBusy, shows a blocking progress dialog and starts
 * an ImportTask thread with code 19 that receives the dialog.
 */
package app.listeners;

import workers.ImportTask;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.calravik.app.R;
import com.calravik.app.activities.EraseActivity;
import app.tasks.TaskDispatcher;
import imaging.BitmapLoader;

public final class EraseImportTask implements Runnable {
   public final int id;
   public final EraseActivity activity;

   public EraseImportTask(EraseActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (id) {
         case 0:
            try {
               TaskDispatcher dispatcher = new TaskDispatcher(22, this);
               activity.runOnUiThread(dispatcher);
               // The 500 ms sleep blocks the thread running this task, not the UI thread, after
               // the dispatch is queued.
               Thread.sleep(500L);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 1:
            try {
               TaskDispatcher dispatcher = new TaskDispatcher(23, this);
               activity.runOnUiThread(dispatcher);
               Thread.sleep(500L);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            activity.dropButton.setImageBitmap(BitmapLoader.load(activity, R.drawable.tbg1, EraseActivity.screenWidth, EraseActivity.canvasHeight));
            activity.isBusy = false;
            // The dialog cannot be cancelled. The import thread holds it, and EraseDismissListener
            // reacts once it is dismissed.
            Dialog progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.importing_image), true);
            progressDialog.setCancelable(false);
            (new Thread(new ImportTask(activity, 19, progressDialog))).start();
            progressDialog.setOnDismissListener(new EraseDismissListener(activity));
      }

   }
}
