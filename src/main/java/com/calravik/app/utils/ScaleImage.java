package com.calravik.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that shows its bitmap fitted and centred (the minimum scale), zooms with two fingers
 * and pans. A touch interface, when set, sees each event first, with the point in bitmap pixels;
 * the events it does not take go to zoom and pan.
 */
public class ScaleImage extends ImageView {
    public interface OnTouchInterface {
        boolean onImageTouch(MotionEvent event, float x, float y);
    }

    private OnTouchInterface touchInterface;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float minScale = 1f, lastX, lastY;
    private int bitmapWidth, bitmapHeight;

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                matrix.getValues(values);
                float scale = Math.max(minScale, Math.min(minScale * 5, values[0] * detector.getScaleFactor()));
                matrix.postScale(scale / values[0], scale / values[0], detector.getFocusX(), detector.getFocusY());
                if (scale == minScale) {
                    fit();
                }
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setOnTouchInterface(OnTouchInterface touchInterface) {
        this.touchInterface = touchInterface;
    }

    /** The scale at which the whole bitmap fits the view. */
    public float getCalculatedMinScale() {
        return minScale;
    }

    /** A bitmap of another size is fitted anew; one of the same size keeps the zoom. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (bitmap != null && (bitmap.getWidth() != bitmapWidth || bitmap.getHeight() != bitmapHeight)) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            fit();
            setImageMatrix(matrix);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
        setImageMatrix(matrix);
    }

    private void fit() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmapWidth == 0 || width <= 0 || height <= 0) {
            return;
        }
        minScale = Math.min((float) width / bitmapWidth, (float) height / bitmapHeight);
        matrix.setScale(minScale, minScale);
        matrix.postTranslate((width - bitmapWidth * minScale) / 2f, (height - bitmapHeight * minScale) / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchInterface != null) {
            float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
            matrix.invert(inverse);
            inverse.mapPoints(point);
            if (touchInterface.onImageTouch(event, point[0], point[1])) {
                return true;
            }
        }
        scaleDetector.onTouchEvent(event);
        // Pan follows the centre of the fingers still down.
        int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != up) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
