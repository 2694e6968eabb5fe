package collagecore;

/**
 * Base of the entries of the collage layout list: the layouts themselves and their image and
 * shape items.
 */
public abstract class CollageItem {
}
