/*
 * Runs tasks on a cached pool whose threads all carry the given name and are daemons.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** AMap's named background thread pool. */
public final class ThreadDispatcher {
    private final ExecutorService executor;

    public ThreadDispatcher(String name) {
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, name);
            // Daemon threads do not keep the JVM alive, so tasks still running at exit can be cut
            // short.
            thread.setDaemon(true);
            return thread;
        });
    }

    public void dispatch(ThreadTask task) {
        executor.execute(task);
    }
}
