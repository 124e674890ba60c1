package unnamed;

/**
 * The collector's data for an accepted feedback, as it came.
 */
public final class FeedbackResult {
    public final Object data;

    public FeedbackResult(Object data) {
        this.data = data;
    }
}
