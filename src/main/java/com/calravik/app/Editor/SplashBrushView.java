package com.calravik.app.Editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calravik.app.activities.ColorActivity;
import com.google.common.collect.a0_2;

/**
 * Colour splash's brush preview: a circle the size the brush has on screen (radiusRatio is the
 * brush radius at zoom 1); its ring (paintHolder.b) carries the opacity, and while the size is set
 * (sizeMode) the circle is filled too.
 */
public class SplashBrushView extends View {
    public float radiusRatio;
    public boolean sizeMode;
    public a0_2 paintHolder = new a0_2(11);

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radiusRatio * ColorActivity.splashView.scaleFactor;
        Path circle = (Path) paintHolder.d;
        circle.reset();
        circle.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, Path.Direction.CCW);
        if (sizeMode) {
            canvas.drawPath(circle, (Paint) paintHolder.c);
        }
        canvas.drawPath(circle, (Paint) paintHolder.b);
    }

    public void setShapeRadiusRatio(float radiusRatio) {
        this.radiusRatio = radiusRatio;
    }
}
