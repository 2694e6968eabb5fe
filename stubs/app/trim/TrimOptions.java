package app.trim;

/** Stand-in for Fresco's disk-cache trim options type, a CacheTrimmer constructor argument. */
public class TrimOptions {
}
