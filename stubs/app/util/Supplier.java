package app.util;

/** Stand-in for Fresco's Supplier as the disk-cache config (app/cache) names it. */
public interface Supplier {
    Object get();
}
