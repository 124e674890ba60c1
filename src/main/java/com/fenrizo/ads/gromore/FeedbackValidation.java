/*
 * Carries the result of checking a feedback before it is sent; failure builds the error form,
 * whose payload is always null, so a caller tells the two cases apart by which field is set.
 */
package com.fenrizo.ads.gromore;

/**
 * A checked feedback: the payload to send, or the first error found.
 */
public final class FeedbackValidation {
    public final String error;
    public final GroMoreFeedbackApi.FeedbackPayload payload;

    public FeedbackValidation(String error, GroMoreFeedbackApi.FeedbackPayload payload) {
        this.error = error;
        this.payload = payload;
    }

    public static FeedbackValidation failure(String error) {
        return new FeedbackValidation(error, null);
    }
}
