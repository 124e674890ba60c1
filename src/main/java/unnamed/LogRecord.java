/*
 * Base class for units of work that a LogContext orders by nextRunNanos and that TaskRunner
 * invokes through runOnce.
 */
package unnamed;

/**
 * A task of TaskRunner: runOnce returns the delay in nanoseconds until it should run again, or -1
 * to run no more. A cancelable task is dropped when its queue is cancelled.
 */
public abstract class LogRecord {
    public final String name;
    public final boolean cancelable;
    /** The queue the task was first scheduled on; a task belongs to one queue only. */
    public LogContext queue;
    /** When the task is due, by System.nanoTime, or -1 while it is not scheduled. */
    public long nextRunNanos = -1L;

    /**
     * queue stays null until LogContext.scheduleTask first binds the task to a queue.
     */
    public LogRecord(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();

    @Override
    public String toString() {
        return this.name;
    }
}
