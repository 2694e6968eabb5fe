/*
 * Each click inverts the crop view's flipHorizontally flag and rebuilds its image matrix from the
 * view's current width and height, so two clicks restore the original orientation.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.CropperActivity;
import com.calravik.app.cropper.CropImageView;

public final class CropperToggleListener implements View.OnClickListener {
    public final CropperActivity activity;

    public CropperToggleListener(CropperActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        CropImageView cv = activity.cropImageView;
        cv.flipHorizontally = !cv.flipHorizontally;
        cv.applyImageMatrix(cv.getWidth(), cv.getHeight(), true, false);
    }
}
