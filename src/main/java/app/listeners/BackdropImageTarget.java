/*
 * Receives image-load callbacks for the backdrop screen and routes each bitmap by mode. In mode 0
 * it fills whichever background view matches the activity's currentTab; in any other mode it fills
 * the style overlay. The ivGone view is shown when a load starts and hidden when a bitmap arrives;
 * a failed load shows a network-unavailable toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.BackdropActivity;
import com.calravik.app.constants.Config;

import app.targets.ImageTarget;

public final class BackdropImageTarget extends ImageTarget {
    /**
     * 0 routes bitmaps to a background view; any other value routes them to styleImage.
     */
    public final int mode;

    public BackdropImageTarget(BackdropActivity backdropActivity, int i) {
        this.mode = i;
        this.activity = backdropActivity;
    }

    public final BackdropActivity activity;

    @Override
    public final void onLoadFailed(Drawable drawable) {
        int i = this.mode;
        BackdropActivity backdropActivity = this.activity;
        // Both branches show the same toast, so failure handling does not depend on mode.
        switch (i) {
            case 0:
                Config.iToast(backdropActivity, backdropActivity.getResources().getString(R.string.network_is_unavailable));
                break;
            default:
                Config.iToast(backdropActivity, backdropActivity.getResources().getString(R.string.network_is_unavailable));
                break;
        }
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The cast assumes the loader delivers a Bitmap; both modes hand it to applyBitmap.
        switch (this.mode) {
            case 0:
                applyBitmap((Bitmap) obj);
                return;
            default:
                applyBitmap((Bitmap) obj);
                return;
        }
    }

    /**
     * Clearing is ignored, so views keep the last bitmap set on them.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        int i = this.mode;
        BackdropActivity backdropActivity = this.activity;
        // ivGone is shown in every mode and hidden again in applyBitmap.
        switch (i) {
            case 0:
                backdropActivity.findViewById(R.id.ivGone).setVisibility(View.VISIBLE);
                break;
            default:
                backdropActivity.findViewById(R.id.ivGone).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides ivGone first, then places the bitmap according to mode.
     */
    public final void applyBitmap(Bitmap bitmap) {
        int i = this.mode;
        BackdropActivity backdropActivity = this.activity;
        switch (i) {
            case 0:
                backdropActivity.findViewById(R.id.ivGone).setVisibility(View.GONE);
                int i2 = backdropActivity.currentTab;
                // currentTab 2 (set by choice 0 in BackdropCallbacks) fills secondaryBgImage and 1
                // fills primaryBgImage; any other value drops the bitmap, though ivGone is still
                // hidden.
                if (i2 == 2) {
                    backdropActivity.secondaryBgImage.setImageBitmap(bitmap);
                    return;
                } else if (i2 == 1) {
                    backdropActivity.primaryBgImage.setImageBitmap(bitmap);
                    return;
                } else {
                    return;
                }
            default:
                backdropActivity.findViewById(R.id.ivGone).setVisibility(View.GONE);
                backdropActivity.styleImage.setImageBitmap(bitmap);
                return;
        }
    }
}
