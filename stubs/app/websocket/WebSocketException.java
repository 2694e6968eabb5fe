package app.websocket;

/** Stand-in for the Realtime Database's WebSocket failure (TaskDispatcher cases 2, 3). */
public class WebSocketException extends RuntimeException {
    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
