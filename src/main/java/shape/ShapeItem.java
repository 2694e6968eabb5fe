package shape;

import collagecore.CollageItem;

/**
 * A layout item holding shapes; count is how many.
 */
public class ShapeItem extends CollageItem {
    public int count;
}
