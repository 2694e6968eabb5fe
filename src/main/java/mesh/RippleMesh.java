package mesh;

import android.app.Activity;
import android.graphics.Bitmap;

/** Hips: widens the picture inside the box with a sine profile (TaggedCallback kind 2). */
public final class RippleMesh extends MeshTool {
    public final int maxColumns = 10;
    public final int maxRows = 30;
    public long lastTime;
    public float[] waveAmplitudes;
    public int columns;
    public int rows;

    public RippleMesh(Activity activity, Bitmap bitmap) {
        super(activity, bitmap, 0.6f, 0.25f);
    }
}
