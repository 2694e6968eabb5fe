package job;

import android.graphics.Bitmap;

/**
 * Stand-in for EZFilter's picture output (BitmapOutput) under the names the app's inlined save code
 * uses: the size wanted, the rotation, flags and the callback that receives the picture.
 */
public class RenderJob {
    /** Receives the rendered picture (EZFilter's BitmapOutputCallback). */
    public interface Callback {
        void onBitmapReady(Bitmap bitmap);
    }

    public boolean enabled;
    public boolean active;
    public int width;
    public int height;
    public int rotation;
    public Callback callback;

    /** Ready for a new frame: not rotated. */
    public void prepare() {
        rotation = 0;
    }
}
