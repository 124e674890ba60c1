// Stand-in for the Kuaishou ad SDK: types and the members the app's code calls.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    interface FeedAdListener {
        void onFeedAdLoad(List<KsFeedAd> ads);

        void onError(int code, String message);
    }
}
