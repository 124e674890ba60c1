/*
 * Runs one of several background jobs as an okhttp Task, with the kind set by either constructor.
 * The two constructors differ only in argument order. Kind 0 trims a disk cache and rebuilds it
 * when needed, kind 1 sends a ping on an HTTP/2 connection, kind 2 evicts idle pooled connections,
 * and any other kind invokes a Function0. runOnce returns the delay in nanoseconds before the next
 * run, and -1 means the task is not rescheduled.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.Util;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okio.Okio;

public final class SwitchTask extends Task {

    public final int kind;

    public final Object target;

    public SwitchTask(Object target, String name, int kind) {
        // The true argument marks the task as cancelable.
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0:
                DiskCache cache = (DiskCache) this.target;
                // All the work runs under the cache's monitor, and only while the cache is
                // initialized and not closed. A failed trim sets trimFailed but still lets the
                // rebuild check run.
                synchronized (cache) {
                    if (cache.initialized && !cache.closed) {
                        try {
                            cache.trimToSize();
                        } catch (IOException unused) {
                            cache.trimFailed = true;
                        }
                        try {
                            if (cache.needsRebuild()) {
                                cache.rebuild();
                                cache.operationCount = 0;
                            }
                        } catch (IOException unused) {
                            cache.rebuildFailed = true;
                            // After a failed rebuild, the writer is replaced with a buffered
                            // blackhole sink, so later writes are discarded instead of reaching
                            // the failed file.
                            cache.writer = Okio.buffer(Okio.blackhole());
                        }
                    }
                }
                return -1L;
            case 1:
                Http2Connection session = (Http2Connection) this.target;
                session.getClass();
                try {
                    session.getWriter().ping(false, Http2Connection.DEGRADED_PING, 0);
                    return -1L;
                } catch (IOException e) {
                    // A failed ping closes the connection, passing PROTOCOL_ERROR twice together
                    // with the exception. The task is not rescheduled in either outcome.
                    session.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
                    return -1L;
                }
            case 2:
                IdleConnectionPool pool = (IdleConnectionPool) this.target;
                long nanoTime = System.nanoTime();
                PooledConnection longestIdle = null;
                long longestIdleDuration = Long.MIN_VALUE;
                int idleCount = 0;
                int inUseCount = 0;
                // Each connection is counted as in use or idle under its own lock. The idle
                // connection with the greatest age since idleAtNanos is remembered.
                for (PooledConnection connection : (ConcurrentLinkedQueue<PooledConnection>) pool.connections) {
                    synchronized (connection) {
                        if (pool.activeCallCount(connection, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = nanoTime - connection.idleAtNanos;
                            if (idleDuration > longestIdleDuration) {
                                longestIdle = connection;
                                longestIdleDuration = idleDuration;
                            }
                        }
                    }
                }
                long keepAlive = pool.keepAliveNanos;
                // Nothing is evicted while the oldest idle connection is younger than keepAlive
                // and the idle count is within the limit. With keepAlive at 300 s and the oldest
                // idle for 120 s, the task waits 180 s. With no idle but some in-use connections
                // it waits a full keepAlive, and an empty pool returns -1.
                if (longestIdleDuration < keepAlive && idleCount <= pool.maxIdleConnections) {
                    if (idleCount > 0) {
                        return keepAlive - longestIdleDuration;
                    }
                    if (inUseCount > 0) {
                        return keepAlive;
                    }
                    return -1L;
                }
                // getClass fails with NullPointerException if the scan found no idle connection.
                longestIdle.getClass();
                synchronized (longestIdle) {
                    // The checks are repeated under the connection's lock. If a call has arrived,
                    // or idleAtNanos has moved since the scan, nothing is evicted and 0 asks for
                    // an immediate rerun.
                    if (!longestIdle.calls.isEmpty() || longestIdle.idleAtNanos + longestIdleDuration != nanoTime) {
                        return 0L;
                    }
                    // The connection is marked closed to new exchanges and removed from the pool
                    // while locked. Its socket is closed afterwards, outside the lock.
                    longestIdle.noNewExchanges = true;
                    pool.connections.remove(longestIdle);
                }
                Socket socket = longestIdle.socket;
                socket.getClass();
                Util.closeQuietly(socket);
                // When the pool is empty, queued cleanup tasks are cancelled. Returning 0 reruns
                // cleanup at once to look for further evictions.
                if (pool.connections.isEmpty()) {
                    pool.cleanupQueue.cancelAll();
                }
                return 0L;
            default:
                ((Function0) this.target).invoke();
                return -1L;
        }
    }

    public SwitchTask(String name, Object target, int kind) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }
}
