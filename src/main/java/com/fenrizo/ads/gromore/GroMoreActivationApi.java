/*
 * Declares the RxJava-returning Retrofit call that reports an install's activation to the
 * collector. The caller passes the absolute URL itself, so PATH is only a suffix to join to a base
 * URL, and it posts one ActivationPayload. The answer comes back as a Response with a nested Data.
 */
package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The collector's activation endpoint: one report per install, keyed by reportKey.
 */
public interface GroMoreActivationApi {

    /**
     * Interface fields are implicitly public static final, so this is one shared constant and not
     * state of any implementation.
     */
    String PATH = "/api/client/activation/report";

    @POST
    Observable<Response> reportActivation(@Url String url, @Body ActivationPayload body);

    /**
     * reportKey names the install's app, package and channel; the same key is reported once.
     */
    final class ActivationPayload {
        public final String reportKey;
        public final String appId;
        public final String packageName;
        public final String channel;
        public final String appVersion;
        public final String deviceId;
        public final long timestamp;

        public ActivationPayload(String reportKey, String appId, String packageName, String channel, String appVersion, String deviceId, long timestamp) {
            this.reportKey = reportKey;
            this.appId = appId;
            this.packageName = packageName;
            this.channel = channel;
            this.appVersion = appVersion;
            this.deviceId = deviceId;
            this.timestamp = timestamp;
        }
    }

    /**
     * code and message carry the collector's status; data is nested and may carry a message of its
     * own.
     */
    final class Response {
        public int code;
        public String message;
        public Data data;
    }

    final class Data {
        public String message;
    }
}
