/*
 * Starts segmentation of the editor's final bitmap with an analyzer from MLAnalyzerFactory. The
 * analyzer is stored on the activity, and success and failure results go to
 * SegmentationResultListener.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.calravik.app.activities.EraseActivity;

public final class EraseSegmentClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraseSegmentClickListener(EraseActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        EraseActivity act = activity;
        Bitmap bitmap = act.editorView.getFinalBitmap();
        // The analyzer is created and stored on the activity even when the bitmap turns out to be
        // null.
        act.segmentationAnalyzer = MLAnalyzerFactory.getInstance()
            .getImageSegmentationAnalyzer(
                new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create()
            );
        boolean hasBitmap = bitmap != null;
        if (hasBitmap) {
            MLFrame mlFrame = new MLFrame.Creator().setBitmap(bitmap).create();
            // Success and failure each get their own SegmentationResultListener instance; a null
            // bitmap skips the analysis and shows the toast instead.
            act.segmentationAnalyzer.asyncAnalyseFrame(mlFrame)
                .addOnSuccessListener(new SegmentationResultListener(act))
                .addOnFailureListener(new SegmentationResultListener(act));
        } else {
            act.showNoHumanToast();
        }
    }
}
