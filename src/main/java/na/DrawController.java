package na;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * One of GPUImage's two-picture blends, picked by its id in the blend family: 0 soft light,
 * 4 add, 8 hard light, 10 multiply, 12 lighten, 13 normal, 14 overlay, 16 screen. The second
 * picture is given with setBitmap.
 */
public class DrawController extends GPUImageTwoInputFilter {

    public DrawController(int id) {
        super(shader(id));
    }

    private static String shader(int id) {
        switch (id) {
            case 0:
                return GPUImageSoftLightBlendFilter.SOFT_LIGHT_BLEND_FRAGMENT_SHADER;
            case 4:
                return GPUImageAddBlendFilter.ADD_BLEND_FRAGMENT_SHADER;
            case 8:
                return GPUImageHardLightBlendFilter.HARD_LIGHT_BLEND_FRAGMENT_SHADER;
            case 10:
                return GPUImageMultiplyBlendFilter.MULTIPLY_BLEND_FRAGMENT_SHADER;
            case 12:
                return GPUImageLightenBlendFilter.LIGHTEN_BLEND_FRAGMENT_SHADER;
            case 14:
                return GPUImageOverlayBlendFilter.OVERLAY_BLEND_FRAGMENT_SHADER;
            case 16:
                return GPUImageScreenBlendFilter.SCREEN_BLEND_FRAGMENT_SHADER;
            default:
                return GPUImageNormalBlendFilter.NORMAL_BLEND_FRAGMENT_SHADER;
        }
    }
}
