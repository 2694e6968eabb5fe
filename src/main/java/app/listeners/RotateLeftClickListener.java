/*
 * Rotates the cropper image by -90 degrees on each click through cropImageView.rotateImage,
 * mirroring RotateRightClickListener.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.CropperActivity;

public final class RotateLeftClickListener implements View.OnClickListener {
    public final CropperActivity activity;

    public RotateLeftClickListener(CropperActivity cropperActivity) {
        this.activity = cropperActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cropImageView.rotateImage(-90);
    }
}
