package views;

/** Stand-in for Fresco's drawee view initialisation value that CalraVik's Fresco start reads. */
public class ImageViewSetup {
    public static int value;
}
