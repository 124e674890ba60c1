/*
 * Declares the Retrofit call that uploads one shown ad's revenue record and returns the
 * collector's answer as an RxJava Observable. The caller fills a RevenuePayload entirely through
 * its constructor, posts it, and reads only the Response code. Every payload field is final, so
 * one built object can be sent again unchanged.
 */
package com.fenrizo.ads.gromore;

import java.math.BigDecimal;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The collector's realtime revenue endpoint. The full URL is passed in, so the base URL of the
 * Retrofit instance is never used.
 */
public interface GroMoreCollectorApi {

    /**
     * Retrofit's RxJava adapter gives a cold Observable: nothing goes out until it is subscribed,
     * and each new subscription sends the request again.
     */
    @POST
    Observable<Response> uploadRealtimeRevenue(@Url String url, @Body RevenuePayload body);

    /**
     * One shown ad's revenue, serialized with these field names. Null fields are left out.
     */
    final class RevenuePayload {
        public final String appId;
        public final String requestId;
        public final String codeId;
        public final String adSlotId;
        public final String subChannel;
        /**
         * BigDecimal keeps the revenue figure exact, with none of the binary rounding a double
         * would bring, e.g. 0.1 stays 0.1.
         */
        public final BigDecimal revenue;
        public final String packageName;
        public final String appVersion;
        public final String deviceId;
        public final String imei;
        public final String androidId;
        public final String userId;
        public final String sdkName;
        public final String customSdkName;
        public final String ritType;
        public final String segmentId;
        public final String abTestId;
        public final String scenarioId;
        public final String levelTag;
        /**
         * Boxed so it can be null and, by the class rule, be left out of the body.
         */
        public final Integer reqBiddingType;
        /**
         * Kept by reference, not copied, so changes made to the map after construction show in
         * what is sent.
         */
        public final Map<String, String> customData;
        /**
         * A primitive long, so unlike the other non-String fields it can never be null and is
         * always in the body.
         */
        public final long timestamp;

        /**
         * All arguments are positional and many are adjacent Strings, so their order here must
         * match the caller's exactly; the compiler can't tell imei from androidId.
         */
        public RevenuePayload(String appId, String requestId, String codeId, String adSlotId, String subChannel,
                BigDecimal revenue, String packageName, String appVersion, String deviceId, String imei,
                String androidId, String userId, String sdkName, String customSdkName, String ritType,
                String segmentId, String abTestId, String scenarioId, String levelTag, Integer reqBiddingType,
                Map<String, String> customData, long timestamp) {
            this.appId = appId;
            this.requestId = requestId;
            this.codeId = codeId;
            this.adSlotId = adSlotId;
            this.subChannel = subChannel;
            this.revenue = revenue;
            this.packageName = packageName;
            this.appVersion = appVersion;
            this.deviceId = deviceId;
            this.imei = imei;
            this.androidId = androidId;
            this.userId = userId;
            this.sdkName = sdkName;
            this.customSdkName = customSdkName;
            this.ritType = ritType;
            this.segmentId = segmentId;
            this.abTestId = abTestId;
            this.scenarioId = scenarioId;
            this.levelTag = levelTag;
            this.reqBiddingType = reqBiddingType;
            this.customData = customData;
            this.timestamp = timestamp;
        }
    }

    /**
     * Only code is read: 200 means the collector kept the record.
     */
    final class Response {
        /**
         * A primitive int: if the answer doesn't set it, it keeps Java's default 0, which is never
         * taken for success.
         */
        public int code;
    }
}
