package app.threads;

import android.graphics.Bitmap;

import com.calravik.app.activities.DessyActivity;

import app.tasks.TaskDispatcher;

/**
 * The app's own worker thread: the kind says what it does away from the UI thread (3 Dessy).
 * task is what started it.
 */
public final class BackgroundThread extends Thread {
    public final int kind;
    public final Object task;

    public BackgroundThread(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // Dessy (task: TaskDispatcher 19, whose payload is TaskDispatcher 20 with the
                // activity): the scaled photo becomes the picture each filter run writes into, and
                // its pixels and size (height, width) what each run starts from; then it shows
                // (TaskDispatcher 18).
                DessyActivity activity = (DessyActivity) ((TaskDispatcher) ((TaskDispatcher) task).getPayload()).getPayload();
                Bitmap bitmap = activity.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                activity.resultBitmap = bitmap;
                activity.pixels = pixels;
                activity.hardnessValue = height;
                activity.hardness2Value = width;
                activity.runOnUiThread(new TaskDispatcher(18, this));
                return;
            }
            default:
                return;
        }
    }
}
