package collagecore;

import android.graphics.RectF;

/**
 * A cell built from its CellSource: rect is where the cell lies on a frame, set by layout.
 */
public final class CellData {
    public final CellSource source;
    public final RectF rect = new RectF();

    public CellData(CellSource source) {
        this.source = source;
    }

    /**
     * Maps the source's fractions of bounds onto frame and insets the cell by half the spacing on
     * each side, so that neighbours are one spacing apart.
     */
    public void layout(RectF bounds, RectF frame, float spacing) {
        float w = frame.width() / bounds.width();
        float h = frame.height() / bounds.height();
        rect.set(frame.left + (source.left - bounds.left) * w, frame.top + (source.top - bounds.top) * h,
                frame.left + (source.right - bounds.left) * w, frame.top + (source.bottom - bounds.top) * h);
        rect.inset(spacing / 2, spacing / 2);
    }
}
