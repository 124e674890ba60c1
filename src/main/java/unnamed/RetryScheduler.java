/*
 * Single-method interface for running a revenue retry after a delay.
 */
package unnamed;

/**
 * Runs a revenue retry after a delay.
 */
public interface RetryScheduler {
    /** Posts to the main looper. */
    RetryScheduler DEFAULT = new AdCallbackAdapter();

    void postDelayed(TaskRunnable task, long delay);
}
