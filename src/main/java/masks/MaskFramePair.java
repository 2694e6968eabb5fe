package masks;

import android.graphics.Bitmap;

/** One square shape: its mask (opaque where the photo shows) and the frame drawn around it. */
public final class MaskFramePair {
    public final Bitmap mask;
    public final Bitmap frame;

    public MaskFramePair(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
