package render;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import job.RenderJob;

/**
 * Stand-in for one of EZFilter's render stages (FBORender). The host has no GPU, so no stage
 * draws: the frame a stage would render is the pipeline's input picture as it is. A job queued on
 * the stage gets that frame at the job's size at the next turn of the main thread.
 */
public class FilterStage {
    public Bitmap picture;

    public void enqueue(RenderJob job) {
        new Handler(Looper.getMainLooper()).post(() ->
                job.callback.onBitmapReady(Bitmap.createScaledBitmap(picture, job.width, job.height, true)));
    }
}
