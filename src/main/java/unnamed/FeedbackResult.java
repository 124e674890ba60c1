/*
 * Marker object for a feedback the collector accepted.
 */
package unnamed;

/**
 * An accepted feedback; the collector's data it came with is not kept.
 */
public final class FeedbackResult {
    public FeedbackResult(Object data) {
    }
}
