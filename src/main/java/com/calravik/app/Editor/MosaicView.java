/*
 * Touches build a smoothed path in view coordinates, and onDraw shows it live over the fitted
 * photo. When the finger lifts, the path and a copy of the current paint are saved as one stroke.
 * onDraw draws inside an offscreen layer clipped to the photo's rectangle, so DST_OUT strokes
 * clear only photo pixels and let whatever lies behind the view show through. createResult replays
 * the saved strokes at the photo's own size by inverting the view fit.
 */
package com.calravik.app.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import app.drawing.PaintPath;

/**
 * Mosaic's brush: shows the photo fitted to the view over the effect picture behind it (the
 * screen's ivBg, fitted the same way). In modes 1 to 3 (blur, pixels, sketch) a stroke wipes the
 * photo away (erasePaint) so the effect shows through; in mode 4 it paints the texture given with
 * setBitmap (brushPaint). Strokes are kept in view coordinates, with undo and redo stacks;
 * createResult draws the same at the photo's size.
 */
public class MosaicView extends View {
    /**
     * The strokes that are drawn, oldest first; each finished stroke is also pushed on history,
     * and redoStack is emptied then.
     */
    public final Stack<PaintPath> paths = new Stack<>();
    public final Stack<PaintPath> history = new Stack<>();
    public final Stack<PaintPath> redoStack = new Stack<>();
    public Path path = new Path();
    public boolean drawing;
    public final Paint erasePaint = new Paint();
    public final Paint brushPaint = new Paint();
    /**
     * Set as the stroke width of both paints once, in the constructor.
     */
    public int brushSize = 40;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused by fit, so each call overwrites the matrix that the previous call returned.
     */
    private final Matrix matrix = new Matrix();
    private Bitmap image;
    private int mode = 1;
    /**
     * Position of the previous touch event, used as the control point of the next curve.
     */
    private float lastX, lastY;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{erasePaint, brushPaint}) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(brushSize);
        }
        // The blur gives the erase stroke soft edges, and DST_OUT removes the photo's pixels under
        // it in proportion to the stroke's alpha.
        erasePaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    /** 1 blur, 2 pixels, 3 sketch: strokes uncover the effect; 4: strokes paint the texture. */
    public void setMode(int mode, Bitmap texture) {
        this.mode = mode;
        // The texture repeats in both directions, so every point of a stroke gets some of it; a
        // null texture leaves brushPaint in its plain colour.
        brushPaint.setShader(texture == null ? null
                : new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void setBitmap(int mode, Bitmap texture) {
        setMode(mode, texture);
    }

    public void setBrushBitmapSize(int size) {
        brushSize = size;
    }

    /** The photo over the effect with every stroke applied, at the photo's size. */
    public Bitmap createResult(Bitmap source, Bitmap effect) {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (effect != null) {
            // The effect is stretched to the photo's exact size and forms the bottom of the
            // result.
            canvas.drawBitmap(effect, null, new Rect(0, 0, w, h), bitmapPaint);
        }
        // The photo and strokes go on a separate layer so that erasing clears photo pixels and not
        // the effect below.
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        layerCanvas.drawBitmap(source, 0, 0, bitmapPaint);
        Matrix toPhoto = new Matrix();
        // Maps view coordinates back to photo pixels, and needs the view's current size. With a
        // 1080x1920 view and a 2160x2160 photo, fit has scale 0.5 and y offset 420, so view point
        // 540,960 becomes 1080,1080, and stroke widths double.
        fit(w, h).invert(toPhoto);
        layerCanvas.concat(toPhoto);
        for (PaintPath stroke : paths) {
            layerCanvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.drawBitmap(layer, 0, 0, null);
        return result;
    }

    private Matrix fit(int w, int h) {
        // Centre-fits the photo: the smaller of the two scale ratios keeps the whole photo
        // visible, and the spare space is split evenly on both sides.
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        return matrix;
    }

    private Paint strokePaint() {
        return mode == 4 ? brushPaint : erasePaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        Matrix m = fit(image.getWidth(), image.getHeight());
        float[] corner = {0, 0, image.getWidth(), image.getHeight()};
        m.mapPoints(corner);
        // The offscreen layer keeps DST_OUT from clearing anything outside this view's own
        // drawing.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Strokes past the photo's fitted rectangle are cut off, so texture strokes stay on the
        // photo.
        canvas.clipRect(corner[0], corner[1], corner[2], corner[3]);
        canvas.drawBitmap(image, m, bitmapPaint);
        for (PaintPath stroke : paths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (drawing) {
            // The stroke in progress uses the current mode's paint until it is saved.
            canvas.drawPath(path, strokePaint());
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                drawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // Ends at the midpoint between the last and current points, with the last
                    // point as control. From 10,10 to 20,30, the curve ends at 15,20, which
                    // smooths the line.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    // Closes the gap from the last midpoint to where the finger lifted.
                    path.lineTo(x, y);
                    // The paint is copied, so later mode or texture changes leave saved strokes as
                    // drawn.
                    PaintPath stroke = new PaintPath(path, new Paint(strokePaint()));
                    paths.push(stroke);
                    history.push(stroke);
                    redoStack.clear();
                }
                drawing = false;
                path = new Path();
                break;
            default:
                break;
        }
        // Also updated on ACTION_DOWN, so the first move curves from the touch-down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
