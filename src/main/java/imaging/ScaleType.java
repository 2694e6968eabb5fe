package imaging;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/** GPUImage's scale types under the name the screens use. */
public final class ScaleType {

    public static final GPUImage.ScaleType CENTER_INSIDE = GPUImage.ScaleType.CENTER_INSIDE;
}
