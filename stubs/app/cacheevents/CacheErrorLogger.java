package app.cacheevents;

/** Stand-in for Fresco's disk-cache error logger type (app/cache). */
public interface CacheErrorLogger {
}
