package app.cacheevents;

/** Stand-in for Fresco's no-op disk-cache event listener and its shared instance. */
public class NoOpCacheEventListener implements CacheEventListener {
    public static NoOpCacheEventListener instance;
}
