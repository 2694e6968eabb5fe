package app.database;

/** Stand-in for the Realtime Database's ".info" keys that TaskDispatcher case 1 publishes. */
public class InfoConstants {
    public static final String AUTHENTICATED = "authenticated";
    public static final String CONNECTED = "connected";
}
