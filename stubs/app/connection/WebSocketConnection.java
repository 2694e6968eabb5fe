package app.connection;

import java.util.concurrent.Executor;

/** Stand-in for the Realtime Database's WebSocket connection: its executor (TaskDispatcher case 2). */
public class WebSocketConnection {
    public Executor executor;
}
