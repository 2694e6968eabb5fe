package app.cachemode;

/** Stand-in for Fresco's disk-cache mode type (app/cache). */
public interface CacheModeHolder {
}
