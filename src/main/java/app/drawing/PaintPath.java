package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One stroke: its path and the paint it is drawn with.
 */
public final class PaintPath {
    public final Path path;
    public final Paint paint;

    public PaintPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
