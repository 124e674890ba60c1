/*
 * Declares the Retrofit call that fetches the ad switch: the caller supplies the absolute URL and
 * a map whose entries become query parameters, and gets the parsed answer as an Observable.
 */
package com.fenrizo.ads.gromore;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The collector's ad switch: the device signals go out as query parameters, and the answer says
 * whether ads may run.
 */
public interface GroMoreAdSwitchApi {

    @GET
    Observable<Response> getAdSwitch(@Url String url, @QueryMap Map<String, String> params);

    final class Response {
        public int code;
        public String message;
        public Data data;
    }

    final class Data {
        /**
         * Boxed, so it can be null when the answer leaves it out, which a primitive boolean could
         * not show.
         */
        public Boolean adEnabled;
        public String mode;
        public String modeLabel;
        public String disabledReason;
        public Integer ttlSeconds;
    }
}
