package loaders;

/**
 * Stand-in for the native loader's system delegate (kind 23) that CalraVik's inlined Fresco start
 * installs when Fresco's native code can't be set up; it is only held, nothing loads through it.
 */
public class FallbackLoader {
    public FallbackLoader(int kind) {
    }
}
