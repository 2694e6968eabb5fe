package nativeloader;

/** Stand-in for the native loader's delegate holder in CalraVik's inlined Fresco start. */
public class NativeLoaderState {
    public static Object delegate;

    public static synchronized void init(Object loader) {
        delegate = loader;
    }
}
