/*
 * Adds an empty run to the failure callback; implementers override it to hear completion.
 */
package unnamed;

/** Hears that a shown ad is done (closed, failed or timed out), and why it failed. */
public interface AdShowListener extends AdFailureCallback {
    default void run() {
    }
}
