/*
 * AsyncTask for EditorActivity with three modes set at construction. Mode 0 shrinks an input
 * bitmap and shows it. Mode 1 saves pendingBitmap to a timestamped file, then shows an
 * interstitial or opens the share screen. Any other mode waits for a bitmap from the draw
 * controller and shows it with the stickers cleared. onPreExecute shows the loading view,
 * doInBackground does the work off the UI thread, and onPostExecute hands the result back on the
 * UI thread.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.constants.Constants;
import app.editor.AdHelper;
import actions.ActionRunnable;
import storage.ImageFileSaver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageTask extends AsyncTask {
   public static final int MODE_DEFAULT = 0;
   public final EditorActivity activity;
   public final int mode;

   public ImageTask(EditorActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * Mode 0 only sets the source and refreshes. Other modes also clear the stickers, make the GL
    * view opaque again after onPreExecute set its alpha to 0, and hide the loading view.
    */
   public final void showBitmap(Bitmap source) {
      switch (mode) {
         case 0:
            EditorActivity editorActivity = activity;
            editorActivity.photoEditor.setImageSource(source);
            editorActivity.refreshEditor();
            break;
         default:
            EditorActivity editorActivity1 = activity;
            editorActivity1.photoEditor.setImageSource(source);
            editorActivity1.photoEditor.getStickers().clear();
            editorActivity1.photoEditor.getGLSurfaceView().setAlpha(1.0F);
            editorActivity1.setLoadingVisible(false);
            editorActivity1.refreshEditor();
      }
   }

   @Override
   public final Object doInBackground(Object[] params) {
      switch (mode) {
         case 0: {
            Object[] arr = params;
            Bitmap result = null;
            try {
                Bitmap image = (Bitmap) arr[0];
                float imageWidth = image.getWidth();
                float imageHeight = image.getHeight();
                // The ratio is the larger of width/2440 and height/2440, so the longer side ends
                // at 2440 px at most, with the aspect kept. For example, 4880x3000 gives ratio 2.0
                // and becomes 2440x1500, while 2000x1000 gives about 0.82 and is returned
                // unchanged.
                float ratio = Math.max(imageWidth / 2440.0F, imageHeight / 2440.0F);

                if(ratio <= 1.0f) {
                    result = image;
                } else {
                    int width = (int) (imageWidth / ratio);
                    int height = (int) (imageHeight / ratio);

                    result = Bitmap.createScaledBitmap(image, width, height, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
         }
         case 1: {
            try {
               EditorActivity editorActivity = activity;
               // The file name follows the pattern yyyyMMdd_HHmmss in local time, with the English
               // locale keeping the digits ASCII.
               String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
               return ImageFileSaver.save(editorActivity, editorActivity.pendingBitmap, editorActivity.saveFormat, fileName)
                       .getAbsolutePath();
            } catch (IOException e) {
               e.printStackTrace();
               // A null path makes onPostExecute show the error toast.
               return null;
            }
         }
         default: {
            // The one-element array lets the enqueued ActionRunnable store the bitmap in a place
            // this thread polls.
            Bitmap[] faceBitmap = new Bitmap[]{null};

            while(faceBitmap[0] == null) {
               try {
                  activity.drawController.enqueue(new ActionRunnable(12, faceBitmap));
                  // Polls every 100 ms until the slot is filled. An exception from enqueue sends
                  // control back to the outer loop, which enqueues again.
                  while( faceBitmap[0] == null) {
                     try {
                        Thread.sleep(100L);
                     } catch (InterruptedException e) {
                        e.printStackTrace();
                     }
                  }
               }
               catch (Exception e){
                  // retried by the outer loop
               }
            }

            return faceBitmap[0];
         }
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      switch(mode) {
         case 0:
            showBitmap((Bitmap)result);
            break;
         case 1:
            String filePath = (String)result;
            EditorActivity editorActivity = activity;
            editorActivity.setLoadingVisible(false);
            if (filePath == null) {
               // Toast duration 1 is Toast.LENGTH_LONG.
               Toast.makeText(editorActivity.getApplicationContext(), editorActivity.getResources().getString(R.string.Something_went_wrong), 1).show();
            } else {
               editorActivity.pendingPath = filePath;
               String adProvider;
               // Ads are considered only when neither Constants.isSubactive nor isPremium is set.
               // With provider "meta", a loaded Facebook interstitial is shown and the share
               // screen is not opened here; without a loaded ad, the share screen opens directly.
               // With "admob", UrlCallback gets the path so the flow can continue after the ad.
               // Any other provider value does nothing further.
               if (!Constants.isSubactive && !editorActivity.isPremium) {
                  adProvider = CalraVik.adProvider;
                  if (adProvider.equals("meta")) {
                     InterstitialAd fanInterstitial = AdHelper.facebookInterstitialAd;
                     if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
                        AdHelper.facebookInterstitialAd.show();
                        Log.d("ContentValues", "fan interstitial not null");
                     } else {
                         editorActivity.openShareScreen(filePath);
                     }
                  } else if (adProvider.equals("admob")) {
                     AdHelper.showInterstitial(editorActivity, new UrlCallback(editorActivity, filePath));
                  }
               } else {
                  editorActivity.openShareScreen(filePath);
               }

            }
            break;
         default:
            showBitmap((Bitmap)result);
      }
   }

   @Override
   public final void onPreExecute() {
      switch (mode) {
         case 0:
            activity.setLoadingVisible(true);
            break;
         case 1:
            activity.setLoadingVisible(true);
            break;
         default:
            EditorActivity editorActivity = activity;
            // The GL view is hidden while the new image is produced, and showBitmap restores alpha
            // 1.
            editorActivity.photoEditor.getGLSurfaceView().setAlpha(0.0F);
            editorActivity.setLoadingVisible(true);
      }
   }

}
