package collagelayout;

import collagecore.CollageItem;

/**
 * A layout item holding images; count is how many.
 */
public class ImageItem extends CollageItem {
    public int count;
}
