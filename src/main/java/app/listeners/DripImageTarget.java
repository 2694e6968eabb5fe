/*
 * Glide target that puts a loaded bitmap into DripActivity, choosing the view by mode. Mode 0
 * fills the background view ivBg, and any other mode fills effectImage and resets its tint. The
 * ivGone view tracks the load.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.DripActivity;
import com.calravik.app.constants.Config;

import app.targets.ImageTarget;

public final class DripImageTarget extends ImageTarget {
    public final int mode;
    public final DripActivity activity;

    public DripImageTarget(DripActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        switch (this.mode) {
            case 0:
                // Both branches cast the resource to Bitmap, so any request that feeds this target
                // must load bitmaps. showBitmap then picks the view by mode.
                this.showBitmap((Bitmap) resource);
                break;
            default:
                this.showBitmap((Bitmap) resource);
                break;
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        switch (this.mode) {
            case 0:
                // Every load failure hides the loading view and shows the network message,
                // whatever its cause.
                this.activity.findViewById(R.id.ivGone).setVisibility(View.GONE);
                Config.iToast(this.activity, this.activity.getResources().getString(R.string.network_is_unavailable));
                break;
            default:
                this.activity.findViewById(R.id.ivGone).setVisibility(View.GONE);
                Config.iToast(this.activity, this.activity.getResources().getString(R.string.network_is_unavailable));
                break;
        }
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        switch (this.mode) {
            case 0:
                // ivGone is shown while loading and hidden again in showBitmap or onLoadFailed.
                this.activity.findViewById(R.id.ivGone).setVisibility(View.VISIBLE);
                break;
            default:
                this.activity.findViewById(R.id.ivGone).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both modes hide ivGone first, so the loading view is gone as soon as the image appears.
     */
    public final void showBitmap(Bitmap bitmap) {
        switch (mode) {
            case 0:
                this.activity.findViewById(R.id.ivGone).setVisibility(View.GONE);
                // ivBg gets the bitmap with its colour filter left as it was, unlike the
                // effectImage branch.
                this.activity.ivBg.setImageBitmap(bitmap);
                break;
            default:
                this.activity.findViewById(R.id.ivGone).setVisibility(View.GONE);
                activity.effectImage.setImageBitmap(bitmap);
                // Resets the tint: the filter is cleared and sbColor goes back to 100, the
                // midpoint that ColorFilterSeekListener mode 0 turns into a shift of 0.
                activity.effectImage.setColorFilter(0);
                activity.sbColor.setProgress(100);
                break;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {

    }
}
