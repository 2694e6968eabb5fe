/*
 * Runs one collage UI step chosen by mode. Mode 0 starts Glide bitmap loads for the picked images,
 * mode 1 slides the bottom panel down, and any other mode makes the bottom panel fully opaque. In
 * mode 0 each load gets a CollageBitmapTarget that shares one list and the expected count.
 */
package app.listeners;

import com.calravik.app.activities.CollageActivity;

import java.util.ArrayList;

import collagelayout.CollageLayoutModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.Bitmap;

public final class CollageLoadRunnable implements Runnable {
    public final int mode;
    public final CollageActivity activity;

    public CollageLoadRunnable(CollageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Every target created in this run shares this one list.
                ArrayList list = new ArrayList<>();
                // Load no more images than the layout can hold
                int count;
                if (this.activity.imagePaths.size() > ((CollageLayoutModel) this.activity.collageLayout).getCellCount()) {
                    count = ((CollageLayoutModel) this.activity.collageLayout).getCellCount();
                } else {
                    count = this.activity.imagePaths.size();
                }
                for (int i = 0; i < count; i++) {
                    RequestBuilder<Bitmap> request = Glide.with(this.activity).asBitmap()
                            .load("file:///" + (String) this.activity.imagePaths.get(i));
                    request.into(new CollageBitmapTarget(this.activity, list, count));
                }
                break;
            }
            case 1:
                this.activity.slideDown(this.activity.bottomPanel);
                break;
            default:
                this.activity.bottomPanel.setAlpha(1.0F);
                break;
        }
    }
}
