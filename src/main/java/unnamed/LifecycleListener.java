/*
 * Single-method sink that takes a ThreadTask to run.
 */
package unnamed;

/** Runs AMap's background tasks. */
public interface LifecycleListener {
    void dispatchRequest(ThreadTask task);
}
