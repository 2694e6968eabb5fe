package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calravik.app.Editor.PhotoEditorView;
import com.google.android.gms.internal.ads.PaintStateBuilder;

import java.util.ArrayList;
import java.util.List;

import actions.ActionRunnable;
import app.drawing.DrawView;
import app.drawing.DrawViewListener;

/**
 * Drives the drawing layer of a PhotoEditorView and renders the edited picture.
 */
public final class PaintState implements DrawViewListener {
    public final PhotoEditorView parentView;
    public final DrawView drawView;
    // Views that received an edit, newest last, and those whose edit was undone.
    public final List<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();

    public PaintState(PaintStateBuilder builder) {
        parentView = builder.editorView;
        parentView.pinchScale = builder.pinchScale;
        drawView = parentView.drawView;
        drawView.listener = this;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawView.eraserSource = parentView.getCurrentBitmap();
        drawView.drawingEnabled = enabled;
    }

    // Drops every stroke.
    public void finishDrawing() {
        drawView.clear();
        addedViews.clear();
        redoViews.clear();
    }

    // Renders the photo with what lies over it at the photo's own size, on the UI thread, and
    // hands the picture to the action; callable from any thread. The photo is drawn from its
    // bitmap, since its view may be hidden (alpha 0) while the picture is taken.
    public void enqueue(ActionRunnable action) {
        parentView.post(() -> {
            View photo = parentView.getGLSurfaceView();
            Bitmap source = parentView.getCurrentBitmap();
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(source, 0, 0, null);
            canvas.scale(source.getWidth() / (float) photo.getWidth(), source.getHeight() / (float) photo.getHeight());
            canvas.translate(-photo.getLeft(), -photo.getTop());
            parentView.draw(canvas);
            action.onBitmapReady(result);
        });
    }

    @Override
    public void onViewAdd(DrawView view) {
        if (!redoViews.isEmpty()) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(view);
    }
}
