/*
 * Represents one versioned cache directory below a root directory and lists its contents as
 * entries. The constructor names the versioned subdirectory from the version number and prepares
 * it when missing. getEntries walks that subdirectory with a collecting visitor and returns what
 * was gathered.
 */
package app.cache;

import android.os.Environment;

import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.measurement.s4_2;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.cacheevents.CacheEventListener;
import app.storage.StorageException;
import kotlinx.coroutines.t_2;

public final class FileDiskStorage implements EntriesProvider {
    public static final int DEFAULT_ID = 0;
    public final File versionDirectory;
    public final File rootDirectory;
    public final CacheEventListener cacheEventListener;

    static {
        TimeUnit.MINUTES.toMillis(30);
    }

    public FileDiskStorage(File file, int version, CacheEventListener listener) {
        this.rootDirectory = file;
        try {
            // Any Exception from this external-storage path check is caught, so it never stops
            // construction.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                String externalPath = externalStorageDirectory.toString();
                try {
                    file.getCanonicalPath().contains(externalPath);
                } catch (IOException e) {
                    listener.getClass();
                }
            }
        } catch (Exception e) {
            listener.getClass();
        }
        // With a null locale the format is not localized; version 1 yields a subdirectory named
        // "v2.ols100.1".
        this.versionDirectory = new File(file, String.format(null, "%s.ols%d.%d", new Object[]{"v2", Integer.valueOf(100), Integer.valueOf(version)}));
        this.cacheEventListener = listener;
        File root = this.rootDirectory;
        // The versioned directory is (re)created when it is missing.
        boolean z = true;
        // Nothing is prepared when the root and the versioned directory both exist; if only the
        // root exists, c0_2.g is applied to it first.
        if (root.exists()) {
            if (this.versionDirectory.exists()) {
                z = false;
            } else {
                c0_2.g(root);
            }
        }
        if (z) {
            // A creation failure is caught, not thrown, so the object is still built.
            try {
                t_2.w(this.versionDirectory);
            } catch (StorageException e) {
                Objects.toString(this.versionDirectory);
                this.cacheEventListener.getClass();
            }
        }
    }

    @Override
    public final Collection getEntries() {
        s4_2 visitor = new s4_2(this, 0);
        c0_2.p(this.versionDirectory, visitor);
        // Callers get a read-only view of the collected list.
        return Collections.unmodifiableList((List) visitor.b);
    }
}
