package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

/**
 * One item placed over the photo: a text (StickerDrawable) or a picture (DrawableSticker).
 * matrix places its own width x height box on the view; the flips mirror it inside that box.
 */
public abstract class Sticker {
    public boolean isVisible = true;
    public boolean flipVertical;
    public boolean flipHorizontal;
    // Set when the sticker changed after it was placed, so the view draws it anew.
    public boolean dirty;
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    // The view that shows the sticker, redrawn when the opacity changes.
    public View host;
    // Alpha 0-255; the opacity bar of the editor runs over the same range.
    protected int alpha = 255;

    public int getAlpha() {
        return alpha;
    }

    public void setOpacity(int alpha) {
        this.alpha = alpha;
        if (host != null) {
            host.invalidate();
        }
    }

    // Draws the content into the box (0, 0, getWidth(), getHeight()).
    public abstract void drawContent(Canvas canvas);

    // Text stickers answer true: their corner shows the EDIT icon.
    public boolean isEditable() {
        return false;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        drawContent(canvas);
        canvas.restore();
        dirty = false;
    }

    // Corners on the view, in the order top-left, top-right, bottom-left, bottom-right.
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
