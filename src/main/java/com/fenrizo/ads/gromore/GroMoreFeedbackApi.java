/*
 * Declares the Retrofit call that posts a user's feedback to the collector: the caller passes the
 * absolute URL and a FeedbackPayload, such as the payload of a successful FeedbackValidation, and
 * reads code and message from the Response.
 */
package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The collector's feedback endpoint.
 */
public interface GroMoreFeedbackApi {

    @POST
    Observable<Response> submitFeedback(@Url String url, @Body FeedbackPayload body);

    /**
     * What the user wrote, with the app's package and channel; deviceId, contact and adIssue may
     * be null.
     */
    final class FeedbackPayload {
        public final String packageName;
        public final String channel;
        public final String feedbackContent;
        public final String deviceId;
        public final String contact;
        public final String adIssue;

        public FeedbackPayload(String packageName, String channel, String feedbackContent, String deviceId, String contact, String adIssue) {
            this.packageName = packageName;
            this.channel = channel;
            this.feedbackContent = feedbackContent;
            this.deviceId = deviceId;
            this.contact = contact;
            this.adIssue = adIssue;
        }
    }

    /**
     * data is handed on unexamined.
     */
    final class Response {
        public int code;
        public String message;
        /**
         * Typed as Object, so no structure is assumed for it; any code that uses it must cast
         * first.
         */
        public Object data;
    }
}
