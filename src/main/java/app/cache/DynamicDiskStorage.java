/*
 * Lists entries through a FileDiskStorage that it creates on demand in a named subdirectory of the
 * supplied base directory. getEntries checks the current delegate under the object lock. It
 * rebuilds the delegate through createDelegate when there is none or its directory no longer
 * exists. It then does the listing itself outside the lock.
 */
package app.cache;

import java.io.File;
import java.util.Collection;

import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.measurement.s4_2;

import app.cacheevents.CacheEventListener;
import app.storage.StorageException;
import app.util.Supplier;
import kotlinx.coroutines.t_2;

public final class DynamicDiskStorage implements EntriesProvider {
    public final CacheEventListener cacheEventListener;
    public final Supplier directoryProvider;
    public final String name;
    public final int version;
    /**
     * Volatile so a holder swapped in by createDelegate is visible to other threads.
     */
    public volatile s4_2 delegateHolder;

    public DynamicDiskStorage(int version, Supplier directoryProvider, String name, CacheEventListener cacheEventListener) {
        this.version = version;
        this.cacheEventListener = cacheEventListener;
        this.directoryProvider = directoryProvider;
        this.name = name;
        this.delegateHolder = new s4_2(null, null, 28);
    }

    @Override
    public final Collection getEntries() throws StorageException {
        EntriesProvider entriesProvider;
        synchronized (this) {
            boolean valid = true;
            if (!(((EntriesProvider) this.delegateHolder.b) != null && ((File) this.delegateHolder.c) != null && ((File) this.delegateHolder.c).exists())) {
                valid = false;
            }
            if (!valid) {
                // When a delegate existed but its directory vanished, that directory is passed to
                // c0_2.g before a new delegate is made; with no delegate yet this step is skipped.
                if (((EntriesProvider) this.delegateHolder.b) != null && ((File) this.delegateHolder.c) != null) {
                    c0_2.g((File) this.delegateHolder.c);
                }
                createDelegate();
            }
            entriesProvider = (EntriesProvider) this.delegateHolder.b;
            entriesProvider.getClass();
        }
        return entriesProvider.getEntries();
    }

    public final void createDelegate() throws StorageException {
        File file = new File((File) this.directoryProvider.get(), this.name);
        try {
            // A StorageException while preparing the directory is rethrown to the caller and
            // leaves the old holder in place.
            t_2.w(file);
        } catch (StorageException e) {
            this.cacheEventListener.getClass();
            throw e;
        }
        file.getAbsolutePath();
        this.delegateHolder = new s4_2(file, new FileDiskStorage(file, this.version, this.cacheEventListener), 28);
    }
}
