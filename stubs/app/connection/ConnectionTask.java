package app.connection;

import app.websocket.WebSocketClient;

/** Stand-in for the Realtime Database's connection task (kind 0: socket open) of TaskDispatcher case 2. */
public class ConnectionTask implements Runnable {
    public ConnectionTask(WebSocketClient.EventHandler handler, int kind) {
    }

    @Override
    public void run() {
    }
}
