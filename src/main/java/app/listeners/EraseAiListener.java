/*
 * Handles segmentation results, segmentation failures and tool choices for the erase screen. A
 * segmented foreground replaces the static previewBitmap and the editor image and hides the ivAI
 * view; a failure or null result shows the no-human toast. Choices 0 to 3 put the editor into
 * drawing modes 1 to 4 and show one settings panel, while choice 4 turns drawing off and lets the
 * main layout be moved with multi-touch gestures.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.R;
import com.calravik.app.activities.EraseActivity;

import app.adapters.ChoiceListener;
import eraser.EraseModeListener;
import gestures.MultiTouchListener;

public final class EraseAiListener implements EraseModeListener, OnSuccessListener, OnFailureListener, ChoiceListener {
    /**
     * Activity whose editor, layouts and seek bars every callback changes directly.
     */
    public final EraseActivity activity;

    public EraseAiListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The exception is not inspected; every failure gives the same toast.
        Bitmap bitmap = EraseActivity.resultBitmap;
        this.activity.showNoHumanToast();
    }

    @Override
    public final void onSuccess(Object obj) {
        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;
        EraseActivity eraseActivity = this.activity;
        if (mLImageSegmentation != null) {
            // previewBitmap is static and is also drawn from in EraseDismissListener.
            EraseActivity.previewBitmap = mLImageSegmentation.getForeground();
            eraseActivity.editorView.setImageBitmap(EraseActivity.previewBitmap);
            // 8 is View.GONE.
            eraseActivity.findViewById(R.id.ivAI).setVisibility(8);
            return;
        }
        Bitmap bitmap = EraseActivity.resultBitmap;
        eraseActivity.showNoHumanToast();
    }

    @Override
    public final void onChoiceSelected(int i) {
        EraseActivity eraseActivity = this.activity;
        // Choice to editor mode: 0 to 1 with the erase panel, 1 to 2 with the auto panel, 2 to 3
        // with the lasso panel, and 3 to 4 with the erase panel again.
        if (i == 0) {
            eraseActivity.editorView.setDrawingEnabled(true);
            // Removing the layout's touch listener lets touches reach the editor instead of moving
            // the layout.
            eraseActivity.mainLayout.setOnTouchListener(null);
            eraseActivity.editorView.setMODE(1);
            eraseActivity.editorView.invalidate();
            // The seek bar shows offset + 150, e.g. an offset of -30 gives progress 120.
            eraseActivity.offsetSeekBar.setProgress(eraseActivity.editorView.getOffset() + 150);
            eraseActivity.eraseLayout.setVisibility(0);
            eraseActivity.autoLayout.setVisibility(8);
            eraseActivity.lassoLayout.setVisibility(8);
        } else if (i == 1) {
            eraseActivity.editorView.setDrawingEnabled(true);
            eraseActivity.mainLayout.setOnTouchListener(null);
            eraseActivity.editorView.setMODE(2);
            eraseActivity.editorView.invalidate();
            // The auto panel has its own offsetSeekBar2, fed with the same offset + 150.
            eraseActivity.offsetSeekBar2.setProgress(eraseActivity.editorView.getOffset() + 150);
            eraseActivity.eraseLayout.setVisibility(8);
            eraseActivity.autoLayout.setVisibility(0);
            eraseActivity.lassoLayout.setVisibility(8);
        } else if (i == 2) {
            eraseActivity.editorView.setDrawingEnabled(true);
            eraseActivity.mainLayout.setOnTouchListener(null);
            eraseActivity.editorView.setMODE(3);
            eraseActivity.editorView.invalidate();
            // The lasso panel's extractSeekBar also takes offset + 150.
            eraseActivity.extractSeekBar.setProgress(eraseActivity.editorView.getOffset() + 150);
            eraseActivity.eraseLayout.setVisibility(8);
            eraseActivity.autoLayout.setVisibility(8);
            eraseActivity.lassoLayout.setVisibility(0);
        } else if (i == 3) {
            eraseActivity.editorView.setDrawingEnabled(true);
            eraseActivity.mainLayout.setOnTouchListener(null);
            eraseActivity.editorView.setMODE(4);
            eraseActivity.editorView.invalidate();
            eraseActivity.offsetSeekBar.setProgress(eraseActivity.editorView.getOffset() + 150);
            eraseActivity.eraseLayout.setVisibility(0);
            eraseActivity.autoLayout.setVisibility(8);
            eraseActivity.lassoLayout.setVisibility(8);
        } else if (i == 4) {
            // Choice 4 stops drawing, sets mode 0 and attaches a new MultiTouchListener so the
            // layout can be moved; all three panels are hidden and the seek bars are not touched.
            eraseActivity.editorView.setDrawingEnabled(false);
            eraseActivity.mainLayout.setOnTouchListener(new MultiTouchListener());
            eraseActivity.editorView.setMODE(0);
            eraseActivity.editorView.invalidate();
            eraseActivity.eraseLayout.setVisibility(8);
            eraseActivity.autoLayout.setVisibility(8);
            eraseActivity.lassoLayout.setVisibility(8);
        }
    }
}
