package app.stats;

/** Stand-in for Fresco's disk-cache stats singleton that CacheTrimmer creates once. */
public class StatsHelper {
    public static StatsHelper instance;
}
