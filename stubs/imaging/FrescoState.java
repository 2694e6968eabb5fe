package imaging;

/** Stand-in for Fresco's "initialized" flag, set by CalraVik's inlined Fresco start. */
public class FrescoState {
    public static boolean initialized;
}
