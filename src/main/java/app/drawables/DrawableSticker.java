/*
 * Wraps a Drawable as a sticker, sizing it by the drawable's intrinsic dimensions and drawing it
 * with the sticker's alpha.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.sticker.Sticker;

/**
 * A picture sticker: draws its drawable at the drawable's own size.
 */
public class DrawableSticker extends Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // getIntrinsicWidth returns -1 for a drawable without a natural size, so clamping to 1
        // keeps the sticker's size positive.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Bounds and alpha are reset on every draw, so a change to the sticker's alpha takes
        // effect on the next frame.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
