package app.messaging;

import java.util.Map;

/** Stand-in for the Realtime Database's WebSocket handshake (TaskDispatcher case 2; no app code dispatches it). */
public class WebSocketHandshake {
    public byte[] requestBytes() {
        return new byte[0];
    }

    public static void verifyStatusLine(String statusLine) {
    }

    public static void verifyHeaders(Map headers) {
    }
}
