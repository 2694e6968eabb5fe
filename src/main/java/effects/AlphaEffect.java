package effects;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

/**
 * GPUImage's alpha blend: the second picture (setSourceBitmap or setBitmap) is laid over the
 * first with the given mix, 0 none to 1 all (0.5 when not given).
 */
public class AlphaEffect extends GPUImageAlphaBlendFilter {

    public AlphaEffect() {
        super();
    }

    public AlphaEffect(float mix) {
        super(mix);
    }

    public void setSourceBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }
}
