/*
 * Runs one of two background jobs for the collage screen, chosen by mode. Mode 0 shrinks an input
 * bitmap so neither side exceeds 1440 px and hands it to the collage view. Any other mode copies
 * the bitmap into a new ARGB_8888 one, recycles the input and saves the copy under a timestamp
 * name. On the UI thread the save path then either opens the file or first shows an interstitial,
 * depending on subscription, purchase and ad provider. Only the save path toggles the loading
 * state.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.constants.Constants;

import app.editor.AdHelper;
import storage.ImageFileSaver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CollageTask extends AsyncTask {
    /**
     * Chooses the job: 0 for downscaling, anything else for saving.
     */
    public final int mode;

    public CollageTask(CollageActivity collageActivity, int i) {
        this.mode = i;
        this.activity = collageActivity;
    }

    public final CollageActivity activity;

    @Override
    public final Object doInBackground(Object[] bitmapArr) {
        int i = this.mode;
        switch (i) {
            case 0:
                // The cast needs the params array itself to be a Bitmap[]; only its first element
                // is used.
                Bitmap[] bitmaps = (Bitmap[]) bitmapArr;
                try {
                    Bitmap bitmap = bitmaps[0];
                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();
                    // The larger ratio decides the scale: 2880x1800 gives max(2.0, 1.25) = 2.0 and
                    // becomes 1440x900, while 1200x800 gives 0.83 and is returned unchanged.
                    float max = Math.max(width / 1440.0f, height / 1440.0f);
                    if (max <= 1.0f) {
                        return bitmap;
                    }
                    // Filter false scales without bilinear filtering.
                    return Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                Bitmap bitmap2 = ((Bitmap[]) bitmapArr)[0];
                // The pixels are copied into a new bitmap before the input is recycled, so the
                // saved image has a known config and does not depend on the input.
                Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(createBitmap).drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight()), null);
                // The caller must not use the input bitmap after this task runs.
                bitmap2.recycle();
                try {
                    CollageActivity collageActivity = this.activity;
                    // The name is year-month-day, an underscore, then hour-minute-second; the
                    // English locale keeps the digits ASCII.
                    return ImageFileSaver.save(collageActivity, createBitmap, collageActivity.saveFormat, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
                } catch (IOException e5) {
                    // Only IOException is caught; it returns null, which onPostExecute reports as
                    // a toast.
                    e5.printStackTrace();
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int i = this.mode;
        CollageActivity collageActivity = this.activity;
        switch (i) {
            case 0:
                collageActivity.collageView.setBitmap((Bitmap) obj);
                return;
            default:
                String str = (String) obj;
                // Loading is cleared before any branch, including the failure toast.
                collageActivity.setLoading(false);
                if (str == null) {
                    Toast.makeText(collageActivity, R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
                    return;
                }
                collageActivity.savedPath = str;
                // Subscribers and purchasers skip ads and open the saved image directly.
                if (Constants.isSubactive || collageActivity.purchased) {
                    collageActivity.openSavedImage(str);
                    return;
                }
                String str2 = CalraVik.adProvider;
                // String comparison needs adProvider to be non-null; for values other than "meta"
                // and "admob", nothing further happens beyond storing savedPath.
                if (!str2.equals("meta")) {
                    if (str2.equals("admob")) {
                        AdHelper.showInterstitial(collageActivity, new CollageSaveListener(collageActivity, str));
                    }
                    return;
                } else if (AdHelper.facebookInterstitialAd == null || !AdHelper.facebookInterstitialAd.isAdLoaded()) {
                    collageActivity.openSavedImage(str);
                    return;
                } else {
                    AdHelper.facebookInterstitialAd.show();
                    Log.d("ContentValues", "fan interstitial not null");
                    return;
                }
        }
    }

    @Override
    public final void onPreExecute() {
        // Mode 0 runs without a loading indicator.
        switch (this.mode) {
            case 0:
                break;
            default:
                this.activity.setLoading(true);
                return;
        }
    }
}
