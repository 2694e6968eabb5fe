package gpu;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/** GPUImage's scale type under the name Backdrop uses (the one value it sets). */
public final class ScaleMode {
    public static final GPUImage.ScaleType CENTER_INSIDE = GPUImage.ScaleType.CENTER_INSIDE;
}
