// Stand-in for the Kuaishou ad SDK: types and the members the app's code calls.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String getSDKVersion() {
        // Always "0.0" here; the Kuaishou SDK reports its own version.
        return "0.0";
    }
}
