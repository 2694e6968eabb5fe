package app.cacheevents;

/** Stand-in for Fresco's disk-cache event listener type (app/cache). */
public interface CacheEventListener {
}
