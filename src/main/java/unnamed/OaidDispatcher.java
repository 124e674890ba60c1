/*
 * Single callback for the end of a ThreadTask, cancelled or not.
 */
package unnamed;

/** Hears that an AMap background task ran to its end, or was cancelled. */
public interface OaidDispatcher {
    void complete(ThreadTask task, boolean cancelled);
}
