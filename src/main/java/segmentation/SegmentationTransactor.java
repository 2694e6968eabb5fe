package segmentation;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

/**
 * One still-image segmentation run (Sky): the analyzer made from the setting, the picture it
 * analyses and the view that shows the result. The screen stops the analyzer when it closes.
 */
public final class SegmentationTransactor {
    public final MLImageSegmentationAnalyzer analyzer;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public SegmentationTransactor(MLImageSegmentationSetting setting, Bitmap bitmap, ImageView imageView) {
        this.analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
