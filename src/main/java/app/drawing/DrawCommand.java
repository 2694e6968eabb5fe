package app.drawing;

/**
 * One entry of a DrawView's drawing: a stroke.
 */
public final class DrawCommand {
    public final PaintPath paintPath;

    public DrawCommand(PaintPath paintPath) {
        this.paintPath = paintPath;
    }
}
