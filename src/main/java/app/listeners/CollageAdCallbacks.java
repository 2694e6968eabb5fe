/*
 * Routes collage ad events back to CollageActivity, holding only the activity reference. A
 * dismissed save ad opens the saved image, a watch request goes to the activity's rewarded ad, and
 * completion starts a CollageTask.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;

import com.calravik.app.activities.CollageActivity;

import app.ads.AdCallback;
import app.ads.AdResultCallback;
import app.editor.AdDismissListener;
import app.editor.CompletionListener;

public final class CollageAdCallbacks implements AdCallback, AdResultCallback, AdDismissListener, CompletionListener {
    public final CollageActivity activity;

    public CollageAdCallbacks(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        Log.d("ContentValues", "onAdDismissed");
        // The save interstitial has closed: the saved image opens.
        this.activity.openSavedImage(this.activity.savedPath);
    }

    // The rewarded ad is the activity's to show.
    @Override
    public final void watchAd() {
        this.activity.watchAd();
    }

    @Override
    public final void onComplete() {
        Log.d("ContentValues", "onAdError");
        // Passes resultBitmap as it stands when the callback fires, not when this object was
        // built, to a CollageTask in mode 1.
        new CollageTask(this.activity, 1).execute(new Bitmap[]{this.activity.resultBitmap});
    }
}
