/*
 * Image-load target for ArtActivity that puts a downloaded bitmap into one of two ImageViews,
 * chosen by mode. The load callbacks arrive as onLoadStarted, then either onResourceReady or
 * onLoadFailed. The first shows ivGone, showBitmap hides it again and sets backImage or
 * frontImage, and a failure only shows the network-unavailable toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.targets.ImageTarget;
import com.calravik.app.R;
import com.calravik.app.activities.ArtActivity;
import com.calravik.app.constants.Config;

public final class ArtImageTarget extends ImageTarget {

    public final int mode;  // 0 = backImage, otherwise frontImage

    public final ArtActivity activity;

    public ArtImageTarget(ArtActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {

        // The loader must deliver a Bitmap here; any other type throws ClassCastException.
        Bitmap bm = (Bitmap) obj;

        // Both branches do the same thing, because the choice of view is made inside showBitmap.
        switch (mode) {
            case 0:
                showBitmap(bm);
                break;

            default:
                showBitmap(bm);
                break;
        }
    }

    /**
     * Touches the activity's views directly, so it must run on the UI thread.
     */
    public final void showBitmap(Bitmap bitmap) {

        switch (mode) {
            case 0: {
                // 8 is View.GONE. This hides ivGone, which onLoadStarted made visible.
                activity.findViewById(R.id.ivGone).setVisibility(8);
                activity.backImage.setImageBitmap(bitmap);
                break;
            }

            default: {
                activity.findViewById(R.id.ivGone).setVisibility(8);
                activity.frontImage.setImageBitmap(bitmap);
                break;
            }
        }
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        switch (mode) {
            case 0:
                // 0 is View.VISIBLE. ivGone stays shown after a failed load, because
                // onLoadFailed does not hide it.
                activity.findViewById(R.id.ivGone).setVisibility(0);
                break;

            default:
                activity.findViewById(R.id.ivGone).setVisibility(0);
                break;
        }
    }

    @Override
    public final void onLoadCleared(Drawable d) {
        // No action
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // Both modes read the same string resource through the activity, so the toast text does
        // not depend on mode.
        switch (mode) {
            case 0:
                Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
                break;

            default:
                Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
                break;
        }
    }
}
