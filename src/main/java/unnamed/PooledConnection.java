/*
 * Per-connection bookkeeping kept by a connection pool: the socket, weak references to the calls
 * using it, and its idle state.
 */
package unnamed;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One pooled connection: its socket, the calls holding it, and since when it has been idle.
 */
public final class PooledConnection {
    public final Socket socket;
    /** Weak references to the calls using this connection; a cleared one is a leaked call. */
    public final List<Reference<Object>> calls = new ArrayList<>();
    /**
     * Starts at Long.MAX_VALUE until an idle time is set.
     */
    public long idleAtNanos = Long.MAX_VALUE;
    public boolean noNewExchanges;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }
}
