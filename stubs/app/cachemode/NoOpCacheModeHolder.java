package app.cachemode;

/** Stand-in for Fresco's no-op disk-cache mode and its shared instance. */
public class NoOpCacheModeHolder implements CacheModeHolder {
    public static NoOpCacheModeHolder instance;
}
