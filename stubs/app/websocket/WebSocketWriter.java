package app.websocket;

import java.nio.channels.WritableByteChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Stand-in for the Realtime Database's WebSocket writer (TaskDispatcher cases 2, 3). */
public class WebSocketWriter {
    public boolean closed;
    public final BlockingQueue queue = new LinkedBlockingQueue();
    public WritableByteChannel channel;
    public WebSocketClient client;
    public Thread thread;
}
