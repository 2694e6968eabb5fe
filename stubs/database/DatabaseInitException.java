package database;

/** Stand-in for the Realtime Database's start-up failure (DatabaseException) thrown by CalraVik. */
public class DatabaseInitException extends RuntimeException {
    public DatabaseInitException(String message) {
        super(message);
    }
}
