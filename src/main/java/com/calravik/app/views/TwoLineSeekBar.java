package com.calravik.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calravik.app.R;

import app.editor.SeekValueListener;

/**
 * A seek bar over a whole-number range (which may run below zero): a grey line, a second line in
 * the app's colour from zero (or the range's nearer end) to the thumb, and the thumb. A drag
 * reports each new value; lifting the finger reports onReset.
 */
public class TwoLineSeekBar extends View {
    /** The one-method form of the listener. */
    public interface OnValueChange {
        void onValueChanged(float value);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int min = 0;
    private int max = 100;
    private float value;
    private SeekValueListener listener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        track.setColor(0xFF9E9E9E);
        track.setStrokeWidth(2 * density);
        progress.setColor(ContextCompat.getColor(context, R.color.mainColor));
        progress.setStrokeWidth(3 * density);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        setValue(value);
    }

    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setOnSeekChangeListener(SeekValueListener listener) {
        this.listener = listener;
    }

    public void setOnSeekChangeListener(OnValueChange listener) {
        this.listener = new SeekValueListener() {
            @Override
            public void onValueChanged(float value) {
                listener.onValueChanged(value);
            }

            @Override
            public void onReset() {
            }
        };
    }

    private float xOf(float v) {
        float span = getWidth() - 2 * thumbRadius;
        return thumbRadius + (max == min ? 0 : (v - min) / (max - min) * span);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, track);
        float zero = Math.max(min, Math.min(max, 0));
        canvas.drawLine(xOf(zero), y, xOf(value), y, progress);
        canvas.drawCircle(xOf(value), y, thumbRadius, progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: the touch point sets the value
            case MotionEvent.ACTION_MOVE:
                float span = getWidth() - 2 * thumbRadius;
                float fraction = span <= 0 ? 0 : (event.getX() - thumbRadius) / span;
                float newValue = Math.round(min + Math.max(0, Math.min(1, fraction)) * (max - min));
                if (newValue != value || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setValue(newValue);
                    if (listener != null) {
                        listener.onValueChanged(value);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onReset();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
