/*
 * Draws a faint full ring and, over it, an arc in R.color.mainColor starting at the top, both
 * sized to the view's smaller side.
 */
package com.calravik.app.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calravik.app.R;

/** Shown while a picture is being worked on: a ring with a three-quarter arc in the app's colour. */
public class LoadingView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 4dp wide.
        float width = 4 * getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(width);
        // Black at alpha 0x33, about 20% opaque.
        ring.setColor(0x33000000);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(ContextCompat.getColor(context, R.color.mainColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so taking its width off keeps it inside the
        // view: a 100px view with an 8px stroke gives a 92px oval whose stroke reaches 100px.
        float side = Math.min(getWidth(), getHeight()) - ring.getStrokeWidth();
        bounds.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        canvas.drawOval(bounds, ring);
        // Starts at -90 degrees (the top) and sweeps 270 degrees clockwise; useCenter false draws
        // only the stroke, not a pie wedge.
        canvas.drawArc(bounds, -90, 270, false, arc);
    }
}
