package app.db;

/**
 * The database that a SupportDatabase opens.
 */
public interface Database {
}
