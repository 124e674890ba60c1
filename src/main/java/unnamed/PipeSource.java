/*
 * Pairs a name with an okhttp RealWebSocket so that a writer task can write frames, fail the
 * socket or cancel it. Every method delegates straight to the socket.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.internal.ws.RealWebSocket;

/**
 * A named web socket as its writer task sees it: the frames go through okhttp's RealWebSocket.
 */
public final class PipeSource {
    public final String name;
    public final RealWebSocket webSocket;

    public PipeSource(String name, RealWebSocket webSocket) {
        this.name = name;
        this.webSocket = webSocket;
    }

    /** Writes one queued frame; true when there may be more to write. */
    public final boolean writeNext() throws IOException {
        // An IOException from the write is not caught here and reaches the caller unchanged.
        return this.webSocket.writeOneFrame$okhttp();
    }

    /**
     * In okhttp the response may be null when the failure happened before any HTTP response
     * arrived.
     */
    public final void fail(Exception e, Response response) {
        this.webSocket.failWebSocket(e, response);
    }

    public final void cancel() {
        this.webSocket.cancel();
    }
}
