/*
 * Undoes the latest mosaic stroke. It is popped from history, pushed onto redoStack and removed
 * from paths, then the view redraws. An empty history changes nothing.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.Editor.MosaicView;
import com.calravik.app.activities.MosaicActivity;

import java.util.Stack;

import app.drawing.PaintPath;

public final class UndoClickListener implements View.OnClickListener {
    public final MosaicActivity activity;

    public UndoClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MosaicView mosaicView = this.activity.mosaicView;
        Stack history = mosaicView.history;
        if (!history.empty()) {
            PaintPath path = (PaintPath) history.pop();
            mosaicView.redoStack.push(path);
            // paths.remove finds the stroke by equality rather than popping, so it is removed even
            // if later entries sit above it.
            mosaicView.paths.remove(path);
            mosaicView.invalidate();
        }
        history.empty();
    }
}
