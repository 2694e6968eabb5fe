/*
 * Applies the black-and-white filter to one region on a worker thread, then hands the rest of the
 * work to the UI thread. The filter runs on a clone of pixels, so the caller's array keeps its
 * values. The whole width×height result is written into bitmap. A TaskDispatcher carrying this
 * thread is then posted through runOnUiThread.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.tasks.TaskDispatcher;
import com.calravik.app.activities.DessyActivity;

public final class DessyFilterThread extends Thread {
    public final DessyActivity activity;
    public final int[] pixels;
    public final int height;
    public final int width;
    public final int startX;
    public final int startY;
    public final int regionWidth;
    public final int regionHeight;
    public final int strength;
    public final int threshold;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public DessyFilterThread(
            int height, int width, int startX, int startY,
            int regionWidth, int regionHeight, int strength, int threshold,
            Bitmap bitmap, ImageView imageView,
            DessyActivity activity, int[] pixels) {
        this.activity = activity;
        this.pixels = pixels;
        this.height = height;
        this.width = width;
        this.startX = startX;
        this.startY = startY;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.strength = strength;
        this.threshold = threshold;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        int[] copy = pixels.clone();
        DessyActivity.blackAndWhite(
            copy,
            width,
            height,
            startX,
            startY,
            regionWidth,
            regionHeight,
            strength,
            threshold
        );
        // Requires a mutable bitmap of at least width×height and a copy holding that many values;
        // with stride width, row y starts at index y*width.
        bitmap.setPixels(copy, 0, width, 0, 0, width, height);
        TaskDispatcher task = new TaskDispatcher(17, this);
        activity.runOnUiThread(task);
    }
}
