package com.calravik.app.tools;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One mirror layout: the crop of the picture (its own copy, moved by dragging), the 2 or 4 places
 * it is drawn at, the flips that tiles 2 to 4 are drawn through, how a drag moves the crop
 * (touchMode) and the area all tiles cover.
 */
public class Mirror {
    public final int count;
    public final RectF rect1, rect2, rect3, rect4;
    public final Matrix matrix1, matrix2, matrix3;
    public final int touchMode;
    public final RectF rectTotalArea;
    private final RectF srcRect;
    private final Rect drawBitmapSrc = new Rect();

    public Mirror(int count, RectF src, RectF rect1, RectF rect2, RectF rect3, RectF rect4,
                  Matrix matrix1, Matrix matrix2, Matrix matrix3, int touchMode, RectF rectTotalArea) {
        this.count = count;
        this.srcRect = new RectF(src);
        this.rect1 = rect1;
        this.rect2 = rect2;
        this.rect3 = rect3;
        this.rect4 = rect4;
        this.matrix1 = matrix1;
        this.matrix2 = matrix2;
        this.matrix3 = matrix3;
        this.touchMode = touchMode;
        this.rectTotalArea = rectTotalArea;
        updateBitmapSrc();
    }

    public Mirror(int count, RectF src, RectF rect1, RectF rect2, Matrix matrix1, int touchMode, RectF rectTotalArea) {
        this(count, src, rect1, rect2, null, null, matrix1, null, null, touchMode, rectTotalArea);
    }

    /** The crop, in the picture's pixels; a drag shifts it in place, then calls updateBitmapSrc. */
    public RectF getSrcRect() {
        return srcRect;
    }

    public Rect getDrawBitmapSrc() {
        return drawBitmapSrc;
    }

    public void updateBitmapSrc() {
        srcRect.round(drawBitmapSrc);
    }
}
