package com.calravik.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame with rounded corners: its children are clipped to them, the inside is painted with
 * backgroundColor and then fillColor, and a stroke of strokeColor is drawn around it (colours left
 * 0 are not painted). The fields are read on the next draw.
 */
public class CornerLayout extends FrameLayout {
    public int backgroundColor;
    public int fillColor;
    private int strokeColor;
    private float cornerRadius;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public CornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /** The radius in dp. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(clip);
        canvas.drawColor(backgroundColor);
        canvas.drawColor(fillColor);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
        if (strokeColor != 0) {
            float half = strokePaint.getStrokeWidth() / 2;
            bounds.inset(half, half);
            strokePaint.setColor(strokeColor);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
        }
    }
}
