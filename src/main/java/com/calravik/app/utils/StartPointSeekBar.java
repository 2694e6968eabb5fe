package com.calravik.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calravik.app.R;

import app.widgets.SeekChangeListener;

/**
 * Seek bar whose coloured part runs from a start point (0 by default, so it can sit in the middle
 * of a range such as -100..100) to the thumb. Setting the progress in code does not call the
 * listener; a drag reports whole values only.
 */
public class StartPointSeekBar extends View {
    private double min = 0, max = 100, start = 0, value;
    private long reported;
    private SeekChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(getResources().getColor(R.color.mainColor));
        rangePaint.setStrokeWidth(3 * density);
    }

    /** The values at the two ends and the value the coloured part starts from. */
    public void setRange(double min, double max, double start) {
        this.min = min;
        this.max = max;
        this.start = start;
        setProgress(value);
    }

    public void setProgress(double progress) {
        value = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public void setOnSeekBarChangeListener(SeekChangeListener listener) {
        this.listener = listener;
    }

    private float toX(double v) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return (float) (left + (v - min) / (max - min) * (right - left));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(toX(min), y, toX(max), y, trackPaint);
        canvas.drawLine(toX(start), y, toX(value), y, rangePaint);
        canvas.drawCircle(toX(value), y, thumbRadius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                reported = Math.round(value);
                if (listener != null) {
                    listener.onStartTrackingTouch();
                }
                track(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch();
                }
                return true;
            default:
                return true;
        }
    }

    private void track(float x) {
        float left = toX(min);
        setProgress(min + (x - left) / (toX(max) - left) * (max - min));
        long whole = Math.round(value);
        if (whole != reported) {
            reported = whole;
            if (listener != null) {
                listener.onProgressChanged(whole);
            }
        }
    }
}
