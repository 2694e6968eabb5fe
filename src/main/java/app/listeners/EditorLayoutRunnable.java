/*
 * Runs one of two EditorActivity layout jobs chosen by mode. Mode 0 sizes the photo editor to fit
 * zoomLayout while keeping the GL surface's aspect ratio, then hides the loading view. Any other
 * mode disables drawing and slides the paint panel down and the tools list up. It then flattens
 * the current photo and every stroke in the draw view into one bitmap, which becomes the new
 * editor image.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.calravik.app.Editor.PhotoEditorView;
import com.calravik.app.activities.EditorActivity;

import java.util.Stack;

import app.drawing.DrawCommand;
import app.drawing.DrawView;
import app.drawing.PaintPath;

public final class EditorLayoutRunnable implements Runnable {
    public final int mode;
    public final EditorActivity activity;

    public EditorLayoutRunnable(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Fit the editor view into its container, keeping the image's aspect ratio
                try {
                    Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int screenWidth = point.x;
                    int height = this.activity.zoomLayout.getHeight();
                    int width = this.activity.photoEditor.getGLSurfaceView().getWidth();
                    float surfaceHeight = this.activity.photoEditor.getGLSurfaceView().getHeight();
                    float surfaceWidth = width;
                    // Predicts the surface height at full screen width. If it fits, the editor
                    // spans the width with wrapped height. Example: screen 1080, surface
                    // 1000x1500, container 1400 gives 1080*1500/1000 = 1620 > 1400, so the else
                    // branch runs.
                    if ((int) (screenWidth * surfaceHeight / surfaceWidth) <= height) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        this.activity.photoEditor.setLayoutParams(params);
                        this.activity.photoEditor.setVisibility(View.VISIBLE);
                    } else {
                        // Too tall: the editor fills the container height and its width is
                        // derived, e.g. (int)(1400*1000/1500) = 933 px, centred.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (height * surfaceWidth / surfaceHeight), -1);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        this.activity.photoEditor.setLayoutParams(params);
                        this.activity.photoEditor.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.setLoadingVisible(false);
                break;
            }
            default: {
                // Merge the brush strokes into the photo
                this.activity.drawController.setDrawingEnabled(false);
                this.activity.slideDown(this.activity.paintPanel);
                this.activity.slideUp(this.activity.toolsRecycler);
                this.activity.applyZoomConstraints();
                PhotoEditorView editorView = this.activity.photoEditor;
                DrawView drawView = (DrawView) this.activity.drawController.drawView;
                Bitmap currentBitmap = editorView.getCurrentBitmap();
                int width = drawView.getWidth();
                int height = drawView.getHeight();
                // The canvas takes the draw view's size and the photo is stretched into it, so the
                // strokes fall on the same spots they were drawn over on screen.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(currentBitmap, null, new RectF(0.0F, 0.0F, width, height), null);
                // Stack iteration runs from the bottom up, so later strokes paint over earlier
                // ones. Commands without a PaintPath are skipped.
                for (DrawCommand command : (Stack<DrawCommand>) drawView.commands) {
                    PaintPath paintPath = command.paintPath;
                    if (paintPath != null) {
                        canvas.drawPath(paintPath.path, paintPath.paint);
                    }
                }
                // From here on the strokes are part of the image itself, not separate paths.
                editorView.setImageSource(bitmap);
                this.activity.drawController.finishDrawing();
                this.activity.refreshEditor();
                break;
            }
        }
    }
}
