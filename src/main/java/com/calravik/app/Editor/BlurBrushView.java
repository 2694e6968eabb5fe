/*
 * Draws the round brush preview centred in this view. The radius is radiusRatio times
 * BlurView.strokeScale over two, so the circle matches the blur stroke width on screen. The circle
 * is filled with one brushShape paint and outlined with another unless borderHidden is set. The
 * view grows when the circle no longer fits.
 */
package com.calravik.app.Editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.common.collect.a0_2;

public class BlurBrushView extends View {
    public float radiusRatio;
    public boolean borderHidden = true;
    public a0_2 brushShape = new a0_2(11);

    public BlurBrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (!(width == 0 || height == 0)) {
            float centerX = ((float) width) / 2.0f;
            float centerY = ((float) height) / 2.0f;
            // Both branches give the same value; for example radiusRatio 100 and strokeScale 2
            // give radius 100.
            float radius = ((float) width) > ((float) height) ? this.radiusRatio * BlurView.strokeScale / 2.0f : (this.radiusRatio * BlurView.strokeScale) / 2.0f;
            // Grow the view so the brush circle always fits inside it
            if (((int) radius) * 2 > 150) {
                // Requires RelativeLayout params. Radius 100 gives diameter 200, which is over
                // 150, so both sides become 240, leaving a 20 px margin around the circle.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.width = ((int) (radius * 2.0f)) + 40;
                layoutParams.height = ((int) (radius * 2.0f)) + 40;
                layoutParams.alignWithParent = true;
                setLayoutParams(layoutParams);
            }
            a0_2 shape = this.brushShape;
            Path.Direction direction = Path.Direction.CCW;
            ((Path) shape.d).reset();
            ((Path) shape.d).addCircle(centerX, centerY, radius, direction);
            // The path is reset and the circle re-added on every draw, so size and centre follow
            // the current values.
            canvas.drawPath((Path) this.brushShape.d, (Paint) this.brushShape.c);
            if (!this.borderHidden) {
                canvas.drawPath((Path) this.brushShape.d, (Paint) this.brushShape.b);
            }
        }
    }

    /**
     * Only stores the ratio; it does not call invalidate, so the change shows on the next draw.
     */
    public void setShapeRadiusRatio(float radiusRatio) {
        this.radiusRatio = radiusRatio;
    }
}
