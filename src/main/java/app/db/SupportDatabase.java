/*
 * Closeable handle giving a database, its name and a write-ahead logging switch.
 */
package app.db;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
    Database getDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
