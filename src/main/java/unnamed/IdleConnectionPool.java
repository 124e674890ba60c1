/*
 * Pool state for reusable connections: the idle limits, the connections themselves in a concurrent
 * queue, and a cleanup queue from OkHttp's task runner. activeCallCount prunes one connection's
 * call references and reports how many remain.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

/**
 * Connections kept for reuse; idle ones beyond maxIdleConnections or keepAliveNanos are evicted by
 * the pool's cleanup task on cleanupQueue.
 */
public final class IdleConnectionPool {
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public final TaskQueue cleanupQueue;
    public final ConcurrentLinkedQueue<PooledConnection> connections = new ConcurrentLinkedQueue<>();

    public IdleConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        // Kept in nanoseconds so it compares directly with the nanosecond now values passed in.
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
        this.cleanupQueue = TaskRunner.INSTANCE.newQueue();
    }

    /**
     * Drops references of calls that were garbage-collected without being closed and returns how
     * many calls still hold the connection. A connection left with none counts as idle from now,
     * shifted back by the keep-alive so that it is evicted at once.
     */
    public final int activeCallCount(PooledConnection connection, long now) {
        Iterator<Reference<Object>> it = connection.calls.iterator();
        while (it.hasNext()) {
            // A cleared reference means the call object was collected while it still held the
            // connection.
            if (it.next().get() == null) {
                it.remove();
                // A connection that had a leaked call is no longer handed new exchanges.
                connection.noNewExchanges = true;
                if (connection.calls.isEmpty()) {
                    // Example: a keep-alive of 300 s and now = 1000 s give idleAtNanos = 700 s, so
                    // the connection already looks idle for the full keep-alive.
                    connection.idleAtNanos = now - this.keepAliveNanos;
                    return 0;
                }
            }
        }
        return connection.calls.size();
    }
}
