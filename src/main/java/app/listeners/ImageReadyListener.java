/*
 * Opens HomeActivity's tool screen with the held bitmap through the same call, whether an ad is
 * dismissed or a completion is reported, so either event continues the flow. The bitmap is fixed
 * at construction.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.calravik.app.activities.HomeActivity;
import app.editor.AdDismissListener;
import app.editor.CompletionListener;

public final class ImageReadyListener implements AdDismissListener, CompletionListener {
    public final HomeActivity activity;
    public final Bitmap bitmap;

    public ImageReadyListener(HomeActivity homeActivity, Bitmap bitmap2) {
        this.activity = homeActivity;
        this.bitmap = bitmap2;
    }

    @Override
    public final void onAdDismissed() {
        this.activity.openToolActivity(this.bitmap);
    }

    @Override
    public final void onComplete() {
        this.activity.openToolActivity(this.bitmap);
    }
}
