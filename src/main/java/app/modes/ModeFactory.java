package app.modes;

/**
 * The collage's reward modes are stored as 1 (image), 2 (background) and 3 (options); ordinal
 * gives their position 0, 1 and 2.
 */
public final class ModeFactory {
    public static int ordinal(int mode) {
        return mode - 1;
    }
}
