package filters;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * GPUImage under the names the screens call it by: the picture is set with setOriginalBitmap or
 * setSource, the filter with applyEffect or addFilter, and render or getFilteredBitmap gives the
 * filtered picture.
 */
public class FilterManager extends GPUImage {

    public FilterManager(Context context) {
        super(context);
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        setImage(bitmap);
    }

    public void setSource(Bitmap bitmap) {
        setImage(bitmap);
    }

    public void applyEffect(GPUImageFilter filter) {
        setFilter(filter);
    }

    public void addFilter(GPUImageFilter filter) {
        setFilter(filter);
    }

    public Bitmap render() {
        return getBitmapWithFilterApplied();
    }

    public Bitmap getFilteredBitmap() {
        return getBitmapWithFilterApplied();
    }
}
