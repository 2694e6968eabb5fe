/*
 * Builds a GPUImage two-input filter whose fragment shader is chosen by an id from a fixed table
 * of the library's blend shaders. The constructor does all the work: it looks the id up in the
 * table and hands that shader source to GPUImageTwoInputFilter, which draws both pictures through
 * it.
 */
package effects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * GPUImage's two-picture blends as one family, picked by id (their names' order): 0 add, 1 colour,
 * 2 colour burn, 3 colour dodge, 4 darken, 5 difference, 6 divide, 7 exclusion, 8 hard light,
 * 9 hue, 10 lighten, 11 linear burn, 12 multiply, 13 normal, 14 overlay, 15 saturation, 16 screen,
 * 17 soft light. The second picture is given with setBitmap.
 */
public class DrawController extends GPUImageTwoInputFilter {

    /**
     * Indexed by the id the constructor takes, so the order here is the id list in the class
     * comment: entry 0 is the add shader and entry 17 is soft light. Inserting or reordering an
     * entry shifts every later id, and each caller's id then picks a different blend.
     */
    private static final String[] SHADERS = {
            GPUImageAddBlendFilter.ADD_BLEND_FRAGMENT_SHADER,
            GPUImageColorBlendFilter.COLOR_BLEND_FRAGMENT_SHADER,
            GPUImageColorBurnBlendFilter.COLOR_BURN_BLEND_FRAGMENT_SHADER,
            GPUImageColorDodgeBlendFilter.COLOR_DODGE_BLEND_FRAGMENT_SHADER,
            GPUImageDarkenBlendFilter.DARKEN_BLEND_FRAGMENT_SHADER,
            GPUImageDifferenceBlendFilter.DIFFERENCE_BLEND_FRAGMENT_SHADER,
            GPUImageDivideBlendFilter.DIVIDE_BLEND_FRAGMENT_SHADER,
            GPUImageExclusionBlendFilter.EXCLUSION_BLEND_FRAGMENT_SHADER,
            GPUImageHardLightBlendFilter.HARD_LIGHT_BLEND_FRAGMENT_SHADER,
            GPUImageHueBlendFilter.HUE_BLEND_FRAGMENT_SHADER,
            GPUImageLightenBlendFilter.LIGHTEN_BLEND_FRAGMENT_SHADER,
            GPUImageLinearBurnBlendFilter.LINEAR_BURN_BLEND_FRAGMENT_SHADER,
            GPUImageMultiplyBlendFilter.MULTIPLY_BLEND_FRAGMENT_SHADER,
            GPUImageNormalBlendFilter.NORMAL_BLEND_FRAGMENT_SHADER,
            GPUImageOverlayBlendFilter.OVERLAY_BLEND_FRAGMENT_SHADER,
            GPUImageSaturationBlendFilter.SATURATION_BLEND_FRAGMENT_SHADER,
            GPUImageScreenBlendFilter.SCREEN_BLEND_FRAGMENT_SHADER,
            GPUImageSoftLightBlendFilter.SOFT_LIGHT_BLEND_FRAGMENT_SHADER};

    /**
     * The id must be 0 to 17, the table's indices; any other value makes the lookup throw
     * ArrayIndexOutOfBoundsException and no filter is made. For example, 12 takes SHADERS[12], the
     * multiply shader, and 16 takes the screen shader.
     */
    public DrawController(int id) {
        super(SHADERS[id]);
    }
}
