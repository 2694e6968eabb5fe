package app.adapters;

/**
 * Ring color of a palette pair (PaletteAdapter), as a packed int from Color.parseColor.
 */
public final class StrokeColor {
    public final int color;

    public StrokeColor(int color) {
        this.color = color;
    }
}
