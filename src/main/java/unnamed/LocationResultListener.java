/*
 * Callback contract through which a finished location request hands back its single result holder.
 */
package unnamed;

/**
 * Receives the outcome of a location request on the main thread: ResultHolder.value is the
 * LocationData found, or the fallback place, which has no position.
 */
public interface LocationResultListener {
    void deliver(ResultHolder result);
}
