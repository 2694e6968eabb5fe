package mesh;

import android.app.Activity;
import android.graphics.Bitmap;

/** Waist: narrows the picture inside the box with a sine profile (TaggedCallback's default kind). */
public final class SwirlMesh extends MeshTool {
    public long lastTime;
    public float[] waveAmplitudes;
    public int columns;
    public int rows;

    public SwirlMesh(Activity activity, Bitmap bitmap) {
        super(activity, bitmap, 0.6f, 0.25f);
    }
}
