/*
 * Receives the outcome of a collage background image load and installs the bitmap as the
 * background of the activity's photo editor. onLoadStarted shows the ivGone view. onResourceReady
 * hides it through applyBackground, and onLoadFailed hides it and shows a network-unavailable
 * toast. The action code is fixed at construction and changes behaviour only inside
 * applyBackground; every other callback runs the same steps in both branches.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.constants.Config;
import utils.AssetUtils;
import app.targets.ImageTarget;

/**
 * Load target for collage backgrounds. Action 0 uses the bitmap as is; any other code blurs it
 * first. ivGone is shown while loading and hidden when the bitmap arrives or fails.
 */
public final class CollageBackgroundTarget extends ImageTarget {
    /**
     * Immutable per instance, so one target cannot switch between sharp and blurred output for
     * different loads.
     */
    public final int action;
    public final CollageActivity activity;

    public CollageBackgroundTarget(CollageActivity collageActivity, int i) {
        super();
        this.action = i;
        this.activity = collageActivity;
    }

    /**
     * Hides ivGone first. It then wraps the bitmap in a BitmapDrawable bound to the activity's
     * resources and sets that on photoEditor, with background resource mode 1 in both branches.
     */
    public final void applyBackground(Bitmap bitmap) {
        switch (this.action) {
            case 0:
                CollageActivity collageActivity = this.activity;
                // 8 is View.GONE. The 0 passed in onLoadStarted is View.VISIBLE.
                collageActivity.findViewById(R.id.ivGone).setVisibility(8);
                collageActivity.photoEditor.setBackground(new BitmapDrawable(collageActivity.getResources(), bitmap));
                collageActivity.photoEditor.setBackgroundResourceMode(1);
                return;
            default:
                CollageActivity collageActivity2 = this.activity;
                collageActivity2.findViewById(R.id.ivGone).setVisibility(8);
                // Passes 10.0f and the application as the blur arguments; the returned copy, not
                // the input bitmap, becomes the drawable.
                Bitmap blurBitmap = AssetUtils.blur(bitmap, 10.0f, collageActivity2.getApplication());
                Drawable bitmapDrawable = new BitmapDrawable(collageActivity2.getResources(), blurBitmap);
                collageActivity2.photoEditor.setBackground(bitmapDrawable);
                collageActivity2.photoEditor.setBackgroundResourceMode(1);
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        switch (this.action) {
            case 0:
                CollageActivity collageActivity = this.activity;
                // Only the loading view and a toast change here; the editor keeps whatever
                // background it had before.
                collageActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(collageActivity, collageActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            default:
                CollageActivity collageActivity2 = this.activity;
                collageActivity2.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(collageActivity2, collageActivity2.getResources().getString(R.string.network_is_unavailable));
                return;
        }
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        switch (this.action) {
            case 0:
                this.activity.findViewById(R.id.ivGone).setVisibility(0);
                return;
            default:
                this.activity.findViewById(R.id.ivGone).setVisibility(0);
                return;
        }
    }

    @Override
    public final void onResourceReady(Object obj) {
        switch (this.action) {
            case 0:
                // The loaded resource is cast to Bitmap, so a load that yields any other type
                // throws ClassCastException here.
                applyBackground((Bitmap) obj);
                return;
            default:
                applyBackground((Bitmap) obj);
                return;
        }
    }
}
