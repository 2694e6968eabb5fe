/*
 * Image-load target for SilhoutteActivity's backgroundView. onLoadStarted shows ivGone, and
 * onResourceReady passes the bitmap to showBitmap, which hides ivGone and sets backgroundView.
 * onLoadFailed shows the network-unavailable toast. mode is stored and switched on in every
 * callback, but every branch does the same work, so all modes behave alike.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.targets.ImageTarget;
import com.calravik.app.R;
import com.calravik.app.activities.SilhoutteActivity;
import com.calravik.app.constants.Config;

public final class SilhouetteImageTarget extends ImageTarget {

    public final int mode;

    public final SilhoutteActivity activity;

    public SilhouetteImageTarget(SilhoutteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The loader must deliver a Bitmap; another type throws ClassCastException.
        Bitmap bm = (Bitmap) obj;

        switch (mode) {
            case 0: {
                showBitmap(bm);
                break;
            }
            default: {
                showBitmap(bm);
                break;
            }
        }
    }

    public final void showBitmap(Bitmap bitmap) {
        switch (mode) {
            case 0: {
                SilhoutteActivity a = activity;
                // 8 is View.GONE. This hides ivGone, which onLoadStarted made visible.
                a.findViewById(R.id.ivGone).setVisibility(8);
                // Only backgroundView is set here; no color filter or seek bar reset follows.
                a.backgroundView.setImageBitmap(bitmap);
                break;
            }
            default: {
                SilhoutteActivity a = activity;
                a.findViewById(R.id.ivGone).setVisibility(8);
                a.backgroundView.setImageBitmap(bitmap);
                break;
            }
        }
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        switch (mode) {
            case 0: {
                // 0 is View.VISIBLE. ivGone stays shown after a failed load, because
                // onLoadFailed does not hide it.
                activity.findViewById(R.id.ivGone).setVisibility(0);
                break;
            }
            default: {
                activity.findViewById(R.id.ivGone).setVisibility(0);
                break;
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable d) {
        // Intentionally empty
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        switch (mode) {
            case 0: {
                // Reads the message through the activity's resources, so it uses the string for
                // the current configuration.
                Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
                break;
            }
            default: {
                Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
                break;
            }
        }
    }
}
