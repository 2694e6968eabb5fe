/*
 * Redoes one mosaic stroke. The latest undone PaintPath goes back into both the drawn paths and
 * the undo history, then the view redraws. An empty redoStack changes nothing.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.Editor.MosaicView;
import com.calravik.app.activities.MosaicActivity;

import java.util.Stack;

import app.drawing.PaintPath;

public final class RedoClickListener implements View.OnClickListener {
    public final MosaicActivity activity;

    public RedoClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MosaicView mosaicView = this.activity.mosaicView;
        Stack redoStack = mosaicView.redoStack;
        if (!redoStack.empty()) {
            PaintPath path = (PaintPath) redoStack.pop();
            // Pushing the stroke onto both stacks lets UndoClickListener undo it again.
            mosaicView.paths.push(path);
            mosaicView.history.push(path);
            mosaicView.invalidate();
        }
        redoStack.empty();
    }
}
