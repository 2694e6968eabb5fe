/*
 * Each click inverts the crop view's flipVertically flag and rebuilds its image matrix from the
 * view's current width and height, so two clicks restore the original orientation.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.CropperActivity;
import com.calravik.app.cropper.CropImageView;

public final class CropperInvertListener implements View.OnClickListener {
    public final CropperActivity activity;

    public CropperInvertListener(CropperActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        CropImageView cv = activity.cropImageView;
        cv.flipVertically = !cv.flipVertically;
        cv.applyImageMatrix(cv.getWidth(), cv.getHeight(), true, false);
    }
}
