/*
 * Immutable wrapper for one color int from Color.parseColor, used for PaletteAdapter's fill
 * colors.
 */
package app.adapters;

public final class ColorValue {
    public final int color;

    public ColorValue(int color) {
        this.color = color;
    }
}
