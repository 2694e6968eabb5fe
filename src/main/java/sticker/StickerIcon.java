package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.sticker.IconAction;

/**
 * A round button drawn at one corner of the selected sticker: position 0 top-left, 1 top-right,
 * 2 bottom-left, 3 bottom-right (the order of Sticker.getMappedCorners). name tells what it does.
 */
public final class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public final String name;
    // Half the icon's size: the drawable's own width, else 30 px.
    public final float radius;
    public IconAction action;
    // Centre of the icon as last drawn.
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int position, String name) {
        this.drawable = drawable;
        this.position = position;
        this.name = name;
        radius = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() / 2f : 30f;
    }

    public void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius * 1.5f;
    }
}
