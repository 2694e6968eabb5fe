/*
 * Strokes are built from touch events: a new Path joins commands on ACTION_DOWN, so it draws while
 * the finger moves. On ACTION_UP it becomes one undo entry, and the redo history is dropped.
 * onDraw replays commands in order, so later strokes, eraser strokes included, paint over earlier
 * ones.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The paint layer over the photo. While drawingEnabled, each finger stroke becomes a DrawCommand.
 * Draw mode 1 is the brush (colour, size, opacity); mode 2 the eraser, which paints the photo
 * (eraserSource, stretched to this view as the photo is) back over the strokes.
 */
public final class DrawView extends View {
    public final Stack<DrawCommand> commands = new Stack<>();
    /**
     * Each entry is a list, so that one undo step can hold several commands; here each list holds
     * a single stroke.
     */
    public final Stack<List<DrawCommand>> undoStack = new Stack<>();
    public final Stack<List<DrawCommand>> redoStack = new Stack<>();
    public DrawViewListener listener;
    public boolean drawingEnabled;
    public Bitmap eraserSource;

    private int drawMode = 1;
    private int brushColor = Color.BLACK;
    private int opacity = 255;
    private float brushSize = 30;
    private Path path;
    private DrawCommand stroke;
    private float lastX, lastY;

    public DrawView(Context context) {
        super(context);
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    public void setPaintOpacity(int alpha) {
        opacity = alpha;
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    /**
     * Clears the strokes together with both histories, so no undo or redo entry can point at a
     * stroke that is gone.
     */
    public void clear() {
        commands.clear();
        undoStack.clear();
        redoStack.clear();
        invalidate();
    }

    /**
     * Each stroke takes its paint at the moment it starts, so later calls to the setters change
     * only strokes drawn after them.
     */
    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(brushSize);
        // Without eraserSource, mode 2 falls back to the brush colour and opacity.
        if (drawMode == 2 && eraserSource != null) {
            BitmapShader shader = new BitmapShader(eraserSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Stretches the bitmap to fill the view: a 1000x500 bitmap in a 500x250 view scales by
            // 0.5, so view point (100,50) shows bitmap pixel (200,100), just as the photo beneath
            // does.
            matrix.setScale(getWidth() / (float) eraserSource.getWidth(), getHeight() / (float) eraserSource.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else {
            paint.setColor(brushColor);
            paint.setAlpha(opacity);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            // Returning false lets touches pass to the views underneath while drawing is off.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                stroke = new DrawCommand(new PaintPath(path, newPaint()));
                commands.push(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    // The previous touch point is the control point, and the curve ends at the
                    // midpoint: from last (10,10) to (20,30) it curves to (15,20), which smooths
                    // the corners between samples.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (path != null) {
                    // Draws the path on from the last midpoint to where the finger lifted, so the
                    // stroke ends exactly under the finger.
                    path.lineTo(x, y);
                    List<DrawCommand> added = new ArrayList<>();
                    added.add(stroke);
                    undoStack.push(added);
                    // A new stroke starts a new branch of history, so the strokes that were undone
                    // can no longer be redone.
                    redoStack.clear();
                    path = null;
                    if (listener != null) {
                        listener.onViewAdd(this);
                    }
                }
                break;
            default:
                break;
        }
        // Updated after the switch, so ACTION_MOVE always reads the previous sample.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true on ACTION_DOWN is what makes the view receive the gesture's MOVE and UP
        // events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawCommand command : commands) {
            canvas.drawPath(command.paintPath.path, command.paintPath.paint);
        }
    }
}
