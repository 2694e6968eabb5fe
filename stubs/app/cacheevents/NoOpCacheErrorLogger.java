package app.cacheevents;

/** Stand-in for Fresco's no-op disk-cache error logger and its shared instance. */
public class NoOpCacheErrorLogger implements CacheErrorLogger {
    public static NoOpCacheErrorLogger instance;
}
