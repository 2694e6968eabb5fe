package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A GPUImage filter that keeps one float (value) for a uniform (location); setFloat queues the
 * uniform for the next draw. The kind is the filter's place in its family; only 0 (no change to
 * the picture) is used.
 */
public class AdjustConfig extends GPUImageFilter {

    public float value;
    public int location;

    public AdjustConfig(int kind) {
        super();
    }

    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
