package filters;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * GPUImage's filter group: the filters run one after another; items are its filters (an empty
 * list for null).
 */
public class HslItem extends GPUImageFilterGroup {

    public final List<GPUImageFilter> items;

    public HslItem(List<GPUImageFilter> filters) {
        super(filters);
        items = getFilters();
    }
}
