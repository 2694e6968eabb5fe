package app.auth;

import app.connection.PersistentConnection;

/** Stand-in for the Realtime Database's app-deleted listener that shuts a connection (TaskDispatcher case 1). */
public class ConnectionShutdownListener {
    public ConnectionShutdownListener(PersistentConnection connection) {
    }
}
