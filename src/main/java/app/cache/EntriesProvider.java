/*
 * Lists cache entries; listing may throw StorageException.
 */
package app.cache;

import java.util.Collection;

import app.storage.StorageException;

public interface EntriesProvider {
    Collection getEntries() throws StorageException;
}
