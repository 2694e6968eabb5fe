package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;

/**
 * One of GPUImage's two sphere filters as a filter of its own: kind 0 the sphere refraction,
 * kind 1 the glass sphere. setRadius takes the blur slider's value: 25 (its end) gives a sphere
 * half the picture's size.
 */
public class RendererConfig extends HslItem {

    public RendererConfig(int kind) {
        super(null);
        addFilter(kind == 0 ? new GPUImageSphereRefractionFilter() : new GPUImageGlassSphereFilter());
    }

    public void setRadius(int radius) {
        float r = radius / 50f;
        if (items.get(0) instanceof GPUImageGlassSphereFilter) {
            ((GPUImageGlassSphereFilter) items.get(0)).setRadius(r);
        } else {
            ((GPUImageSphereRefractionFilter) items.get(0)).setRadius(r);
        }
    }
}
