/*
 * Holds a cache key with its file; size and lastModified start at -1, meaning not yet read, and
 * CacheTrimmer loads them from the file on first use.
 */
package app.cache;

import java.io.File;

public final class CacheEntry {
    public final com.facebook.binaryresource.a_2 file;
    public long lastModified;
    public final String key;
    public long size;

    public CacheEntry(String key, File file) {
        key.getClass();
        this.key = key;
        this.file = new com.facebook.binaryresource.a_2(file);
        this.size = -1L;
        this.lastModified = -1L;
    }
}
