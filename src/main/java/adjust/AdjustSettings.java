/*
 * Subclasses supply preview. useValue moves one slider through AdjustItem.setValue, which turns
 * the slider position into a filter value, then calls preview so the screen shows it. restore puts
 * every item back to its saved pair without previewing. createFilter builds a new GPUImage filter
 * from the items' filter values by list position, so the items have to come in the same order as
 * the type's labels.
 */
package adjust;

import android.content.Context;
import android.graphics.PointF;

import com.calravik.app.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * One adjustment with its sliders (items) and their titles (labels). The type picks the GPUImage
 * filter: 0 contrast, 1 emboss, 2 brightness, 3 highlights and shadows, 4 hue, 5 red, green and
 * blue, 6 saturation, 7 sharpen, 8 vibrance, 9 vignette start and end, 10 white balance
 * (temperature and tint). A moved slider shows at once on the screen (preview).
 */
public abstract class AdjustSettings {

    /**
     * Indexed by type. Each row lists slider titles in item order, so a row's length is the slider
     * count the type expects. A type outside 0 to 10 throws in the constructor.
     */
    private static final int[][] LABELS = {{R.string.contrast}, {R.string.emboss}, {R.string.brightness},
            {R.string.adjust_highlights, R.string.adjust_shadows}, {R.string.hue},
            {R.string.adjust_red, R.string.adjust_green, R.string.adjust_blue}, {R.string.saturation},
            {R.string.sharpen}, {R.string.vibrance}, {R.string.adjust_start, R.string.adjust_end},
            {R.string.adjust_temperature, R.string.adjust_tint}};

    public int type;
    public final List<AdjustItem> items;
    public final List<String> labels = new ArrayList<>();

    public AdjustSettings(int type, Context context, List<AdjustItem> items) {
        this.type = type;
        this.items = items;
        // Labels are resolved once, here. Because type is a public field, changing it later keeps
        // the old type's labels.
        for (int label : LABELS[type]) {
            labels.add(context.getString(label));
        }
    }

    /** Shows the adjustment's filter on the screen. */
    public abstract void preview();

    public void useValue(int index, float value) {
        items.get(index).setValue(value);
        preview();
    }

    /**
     * Nothing is previewed here, so the screen keeps showing the moved values until preview runs
     * again.
     */
    public void restore() {
        for (AdjustItem item : items) {
            item.value = item.savedValue;
            item.originalValue = item.savedOriginalValue;
        }
    }

    public GPUImageFilter createFilter() {
        // Filter values come from originalValue, not from value. For example, a slider at 50 of
        // maxValue 100 with origin 1 and high 2 gives 1 + 1 × 50 / 100 = 1.5.
        float[] v = new float[items.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = items.get(i).originalValue;
        }
        switch (type) {
            case 0:
                return new GPUImageContrastFilter(v[0]);
            case 1:
                return new GPUImageEmbossFilter(v[0]);
            case 2:
                return new GPUImageBrightnessFilter(v[0]);
            case 3:
                // The library's constructor takes shadows first, so the second slider (shadows, by
                // the labels) is passed before the first (highlights).
                return new GPUImageHighlightShadowFilter(v[1], v[0]);
            case 4:
                return new GPUImageHueFilter(v[0]);
            case 5:
                return new GPUImageRGBFilter(v[0], v[1], v[2]);
            case 6:
                return new GPUImageSaturationFilter(v[0]);
            case 7:
                return new GPUImageSharpenFilter(v[0]);
            case 8:
                return new GPUImageVibranceFilter(v[0]);
            case 9:
                // The vignette is centred in the picture and black, with the two sliders as its
                // start and end.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, v[0], v[1]);
            // Type 10 and any type not matched above end here.
            default:
                // Backdrop's white balance has the temperature only; its tint stays 0.
                return new GPUImageWhiteBalanceFilter(v[0], v.length > 1 ? v[1] : 0f);
        }
    }
}
