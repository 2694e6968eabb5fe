package observers;

import android.view.ViewTreeObserver;

import com.calravik.app.activities.MotionActivity;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import app.callbacks.TaggedCallback;
import app.messaging.TaskCallback;

/**
 * The app's own layout listener: the kind says what a layout pass of the watched view does to the
 * target (5 Motion, 6 KeyboardPopup). Each screen writes the cases it uses.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    public KeyboardLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 5: {
                // Motion, once its view has its size: show the scaled photo and look for the person
                // in the photo; the cut-out (TaggedCallback) or the failure (TaskCallback) comes back
                // on the main thread.
                MotionActivity activity = (MotionActivity) target;
                activity.motionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.motionView.setImageBitmap(MotionActivity.scaledBitmap);
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                        .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG).create();
                activity.analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                activity.analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(MotionActivity.originalBitmap).create())
                        .addOnSuccessListener(new TaggedCallback(3, activity))
                        .addOnFailureListener(new TaskCallback(3, activity));
                return;
            }
            default:
                return;
        }
    }
}
