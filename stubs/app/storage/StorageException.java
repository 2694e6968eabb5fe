package app.storage;

import java.io.IOException;

/** Stand-in for Fresco's disk-cache storage failure (a directory that can't be made), as app/cache and t_2.w throw it. */
public class StorageException extends IOException {
    public StorageException(String message) {
        super(message);
    }
}
