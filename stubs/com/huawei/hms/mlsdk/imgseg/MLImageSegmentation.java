package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/**
 * Stand-in for Huawei ML Kit's segmentation result: the foreground (the picture's pixels on a
 * transparent background) and the masks (one class byte per pixel).
 */
public final class MLImageSegmentation {
    private final Bitmap foreground;
    private final byte[] masks;

    MLImageSegmentation(Bitmap foreground, byte[] masks) {
        this.foreground = foreground;
        this.masks = masks;
    }

    public Bitmap getForeground() {
        return foreground;
    }

    public byte[] getMasks() {
        return masks;
    }
}
