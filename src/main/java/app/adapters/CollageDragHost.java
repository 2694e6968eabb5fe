package app.adapters;

/**
 * The screen that hosts the collage grid and its layout list; the grid reports the cell the user
 * selected, or -1 when none is.
 */
public interface CollageDragHost {
    void onCellSelected(int index);
}
