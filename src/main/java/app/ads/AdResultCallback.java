package app.ads;

/**
 * Marks a receiver of the collage screen's ad results; the calls it gets come through its other
 * interfaces.
 */
public interface AdResultCallback {
}
