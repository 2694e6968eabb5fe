package com.calravik.app.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.calravik.app.activities.ColorActivity;

import imaging.BitmapLoader;

/**
 * Colour splash: shows the grey photo (resultBitmap) and, in type 0, paints primaryImage (the
 * photo's colours, grey or a tinted grey) back onto it with a round brush; in type 1 one finger
 * moves and two fingers zoom the photo. brushRadius is in view pixels at zoom 1, opacity 0-255.
 */
public class SplashView extends View {
    public int type;
    public Bitmap primaryImage;
    public Bitmap resultBitmap;
    public Matrix drawMatrix = new Matrix();
    public float[] matrixValues = new float[9];
    public float brushRadius = 40.0f;
    public int opacity = 255;
    /** Zoom over the fitted photo. */
    public float scaleFactor = 1.0f;
    public float fitScale = 1.0f;
    public boolean isDrawing;
    public Canvas resultCanvas;
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final ScaleGestureDetector scaleDetector;
    public float lastX;
    public float lastY;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFactor *= detector.getScaleFactor();
                drawMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /** Starts on the grey photo, painting its colours back. */
    public void init() {
        clearPaths();
        primaryImage = ColorActivity.originalBitmap;
        applyImage();
    }

    /** The brush paints primaryImage from now on. */
    public void applyImage() {
        brushPaint.setShader(new BitmapShader(primaryImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        updateBrush();
    }

    /** Brush width in photo pixels, and its opacity (kept within 255). */
    public void updateBrush() {
        brushPaint.setStrokeWidth(2.0f * brushRadius / fitScale);
        brushPaint.setAlpha(Math.min(opacity, 255));
        invalidate();
    }

    /** Fits the photo in the view, centred, then zooms it by scaleFactor about the centre. */
    public void redraw() {
        if (resultBitmap != null && getWidth() > 0 && getHeight() > 0) {
            fitScale = Math.min(getWidth() / (float) resultBitmap.getWidth(), getHeight() / (float) resultBitmap.getHeight());
            drawMatrix.setScale(fitScale, fitScale);
            drawMatrix.postTranslate((getWidth() - resultBitmap.getWidth() * fitScale) / 2.0f, (getHeight() - resultBitmap.getHeight() * fitScale) / 2.0f);
            drawMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2.0f, getHeight() / 2.0f);
            drawMatrix.getValues(matrixValues);
        }
        updateBrush();
    }

    /** Drops what was painted: the result is the grey photo again. */
    public void clearPaths() {
        path.reset();
        resultBitmap = ColorActivity.filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        invalidate();
    }

    /** Back to painting, with no stroke under way. */
    public void resetState() {
        type = 0;
        isDrawing = false;
        path.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null) {
            return false;
        }
        if (type == 1) {
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                drawMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                drawMatrix.getValues(matrixValues);
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        // The brush point sits above the finger by the offset slider's value, in dp.
        float[] point = {event.getX(), event.getY() - BitmapLoader.dpToPx(getContext(), ColorActivity.offsetSeekBar.getProgress())};
        Matrix inverse = new Matrix();
        drawMatrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(point[0], point[1]);
                path.lineTo(point[0], point[1]);
                isDrawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
                // The finished stroke goes into the result in one piece, so it has one opacity.
                resultCanvas.drawPath(path, brushPaint);
                path.reset();
                isDrawing = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(drawMatrix);
        canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, null);
        if (isDrawing) {
            canvas.drawPath(path, brushPaint);
        }
        canvas.restore();
    }
}
