package collagecore;

/**
 * One cell of a layout as fractions of the layout's bounds: 0,0 is the top left corner and 1,1
 * the bottom right.
 */
public final class CellSource {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public CellSource(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
