/*
 * A WebSocket that keeps outgoing text and binary messages in one in-memory queue. It checks the
 * upgrade response code in attach and passes failures to its listener along with itself.
 */
package unnamed;

import java.util.ArrayDeque;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketExtensions;
import okio.ByteString;

/**
 * A web socket as its connect callback (AdManager) drives it: the upgrade response, the
 * negotiated extensions, the queued messages, then the reader and writer over the streams.
 */
public class WebSocketConnection implements WebSocket {
    public final Request request;
    public final WebSocketListener listener;
    /**
     * Holds both String and ByteString entries in send order; queueSize counts entries, not bytes.
     */
    public final ArrayDeque<Object> messageQueue = new ArrayDeque<>();
    public WebSocketExtensions extensions;

    public WebSocketConnection(Request request, WebSocketListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /** The upgrade response must switch protocols. */
    public void attach(Response response, Exchange exchange) throws java.io.IOException {
        // Any other code, such as 200, ends the upgrade with a ProtocolException that names that
        // code.
        if (response.code() != 101) {
            throw new java.net.ProtocolException("Expected HTTP 101 response but was '" + response.code() + "'");
        }
    }

    public void fail(Exception e, Response response) {
        // The listener receives this connection as the socket, with the cause and the response
        // passed on unchanged.
        listener.onFailure(this, e, response);
    }

    public void initReaderAndWriter(String name, RealWebSocket.Streams streams) {
    }

    /** Reads until the socket closes; this connection keeps no reader of its own. */
    public void loopReader() {
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public long queueSize() {
        return messageQueue.size();
    }

    @Override
    public boolean send(String text) {
        // ArrayDeque.add returns true for any non-null message and throws NullPointerException for
        // null; the same holds for the binary send.
        return messageQueue.add(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return messageQueue.add(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        return true;
    }

    @Override
    public void cancel() {
    }
}
