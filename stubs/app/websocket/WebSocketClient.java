package app.websocket;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;

import app.messaging.WebSocketHandshake;

/**
 * Stand-in for the Realtime Database's WebSocket client with the members TaskDispatcher cases 2
 * and 3 use (no app code dispatches them; there is no server to reach here).
 */
public class WebSocketClient {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public Socket socket;
    public int state;
    public WebSocketHandshake handshake;
    public WebSocketWriter writer;
    public final Reader reader = new Reader();
    public final EventHandler eventHandler = new EventHandler();

    public Socket createSocket() throws IOException {
        throw new IOException("no database server here");
    }

    public void closeSocket() {
    }

    public void shutdown() {
    }

    public static class Reader {
        public DataInputStream input;

        public void readLoop() {
        }
    }

    public static class EventHandler {
        public Object connection;

        public void onError(WebSocketException error) {
        }
    }
}
