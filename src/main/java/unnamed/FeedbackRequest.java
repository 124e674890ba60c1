/*
 * Immutable carrier of the feedback screen's input, built on submit and handed to the SDK helper's
 * submitFeedback.
 */
package unnamed;

/**
 * What the user typed on the feedback screen; contact and adIssue may be null.
 */
public final class FeedbackRequest {
    public final String content;
    public final String contact;
    public final String adIssue;

    public FeedbackRequest(String content, String contact, String adIssue) {
        this.content = content;
        this.contact = contact;
        this.adIssue = adIssue;
    }
}
