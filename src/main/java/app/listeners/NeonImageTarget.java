/*
 * Image-load target for NeonActivity that shows a downloaded bitmap in fontView when mode is 0, or
 * in backView otherwise. onLoadStarted shows ivGone. On success, showBitmap hides ivGone, sets the
 * bitmap, applies a color filter of 0 and moves colorSeekBar to 100. On failure, only the
 * network-unavailable toast appears.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.targets.ImageTarget;
import com.calravik.app.R;
import com.calravik.app.activities.NeonActivity;
import com.calravik.app.constants.Config;

public final class NeonImageTarget extends ImageTarget {

    public final int mode;  // 0 = font view, otherwise back view

    public final NeonActivity activity;

    public NeonImageTarget(NeonActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The loader must deliver a Bitmap; another type throws ClassCastException.
        Bitmap bm = (Bitmap) obj;

        switch (mode) {
            case 0:
                showBitmap(bm);
                break;
            default:
                showBitmap(bm);
        }
    }

    public final void showBitmap(Bitmap bm) {

        switch (mode) {
            case 0: {
                NeonActivity a = activity;
                // 8 is View.GONE. This hides ivGone, which onLoadStarted made visible.
                a.findViewById(R.id.ivGone).setVisibility(8);
                // fontView is a static field reached through the NeonActivity class, while
                // backView in the other branch belongs to the activity instance.
                NeonActivity.fontView.setImageBitmap(bm);
                // setColorFilter with color 0 applies a fully transparent SRC_ATOP filter, so any
                // earlier tint stops showing.
                NeonActivity.fontView.setColorFilter(0);
                // Both modes reset colorSeekBar to 100 for each new image.
                activity.colorSeekBar.setProgress(100);
                break;
            }
            default: {
                NeonActivity a = activity;
                a.findViewById(R.id.ivGone).setVisibility(8);
                a.backView.setImageBitmap(bm);
                a.backView.setColorFilter(0);
                activity.colorSeekBar.setProgress(100);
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
    public final void onLoadCleared(Drawable drawable) {
        // Intentionally empty
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // Shows error toast

        switch (mode) {
            case 0:
                // Both modes show the same message, and fontView and backView keep their previous
                // images.
                Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
                break;

            default:
                Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
                break;
        }
    }
}
