/*
 * Handles editor toolbar buttons by mode: 0 opens the sticker panel, 1 opens the text editor, 2
 * undoes, and any other mode redoes. Undo and redo depend on the activity's edit mode. In edit
 * mode 1 they move historyIndex through the PhotoEditorView's bitmapHistory. In edit mode 4 they
 * move stroke groups between the DrawView's undoStack, redoStack and commands, and update the
 * PaintState view lists. Other edit modes make undo and redo do nothing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.calravik.app.Editor.PhotoEditorView;
import com.calravik.app.activities.EditorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.drawing.DrawCommand;
import app.drawing.DrawView;
import app.drawing.DrawViewListener;
import app.editor.PaintState;
import app.text.TextEditorFragment;

public final class EditorToolbarListener implements View.OnClickListener {
    public final int mode;
    public final EditorActivity activity;

    public EditorToolbarListener(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.addStickerButton.setVisibility(View.GONE);
                this.activity.slideUp(this.activity.stickerPanel);
                break;
            case 1: {
                // Clears the selected sticker before the text editor opens. The editor's result
                // comes back through an EditorCallback on this activity.
                this.activity.photoEditor.setHandlingSticker(null);
                TextEditorFragment fragment = TextEditorFragment.show(this.activity);
                fragment.textListener = new EditorCallback(this.activity);
                break;
            }
            case 2: {
                // Undo: mode 1 steps back through bitmap history, mode 4 through brush strokes
                int editMode = this.activity.mode;
                if (editMode == 1) {
                    PhotoEditorView editorView = this.activity.photoEditor;
                    Log.d("TAG", "undo: " + editorView.historyIndex);
                    int index = editorView.historyIndex;
                    // At index 0 there is nothing older, so undo stops. With index 3, the bitmap
                    // at 2 is shown and the index becomes 2. The history list is kept so that redo
                    // can move forward again.
                    if (index > 0) {
                        ArrayList history = editorView.bitmapHistory;
                        index--;
                        editorView.historyIndex = index;
                        editorView.setImageSourceUndoRedo((Bitmap) history.get(index));
                    }
                } else if (editMode == 4) {
                    DrawView drawView = (DrawView) this.activity.drawController.drawView;
                    if (drawView != null) {
                        Stack undoStack = drawView.undoStack;
                        if (!undoStack.empty()) {
                            // Each undo entry is a list of commands, so one press removes the
                            // whole group from commands and parks it on redoStack.
                            List list = (List) undoStack.pop();
                            drawView.redoStack.push(list);
                            drawView.commands.removeAll(list);
                            drawView.invalidate();
                        }
                        DrawViewListener listener = drawView.listener;
                        if (listener != null) {
                            PaintState paintState = (PaintState) listener;
                            List addedViews = (List) paintState.addedViews;
                            // The latest added view moves to redoViews. It is detached from the
                            // parent view unless it is a DrawView, which stays attached.
                            if (addedViews.size() > 0) {
                                View removed = (View) addedViews.remove(addedViews.size() - 1);
                                if (!(removed instanceof DrawView)) {
                                    ((PhotoEditorView) paintState.parentView).removeView(removed);
                                }
                                ((List) paintState.redoViews).add(removed);
                            }
                        }
                        undoStack.empty();
                    }
                }
                break;
            }
            default: {
                // Redo: mode 1 steps forward through bitmap history, mode 4 through brush strokes
                int editMode = this.activity.mode;
                if (editMode == 1) {
                    PhotoEditorView editorView = this.activity.photoEditor;
                    Log.d("TAG", "redo: " + editorView.historyIndex);
                    int next = editorView.historyIndex + 1;
                    ArrayList history = editorView.bitmapHistory;
                    // Redo moves forward only while a later bitmap exists. With 4 entries and
                    // index 2, the index becomes 3 and that bitmap is shown.
                    if (next < history.size()) {
                        editorView.setImageSourceUndoRedo((Bitmap) history.get(++editorView.historyIndex));
                    }
                } else if (editMode == 4) {
                    DrawView drawView = (DrawView) this.activity.drawController.drawView;
                    if (drawView != null) {
                        Stack redoStack = drawView.redoStack;
                        if (!redoStack.empty()) {
                            List list = (List) redoStack.pop();
                            // Commands are pushed back in list order and the same group returns to
                            // undoStack, so the next undo removes exactly that group again.
                            for (DrawCommand command : (List<DrawCommand>) list) {
                                drawView.commands.push(command);
                            }
                            drawView.undoStack.push(list);
                            drawView.invalidate();
                        }
                        DrawViewListener listener = drawView.listener;
                        if (listener != null) {
                            ((PaintState) listener).onViewAdd(drawView);
                        }
                        redoStack.empty();
                    }
                }
                break;
            }
        }
    }
}
