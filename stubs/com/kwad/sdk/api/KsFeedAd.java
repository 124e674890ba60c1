// Stand-in for the Kuaishou ad SDK: types and the members the app's code calls.
package com.kwad.sdk.api;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

public interface KsFeedAd {
    /** Told of the feed ad's clicks and shows. */
    interface AdInteractionListener {
    }

    int getECPM();

    int getInteractionType();

    void setAdInteractionListener(AdInteractionListener listener);

    void setVideoPlayConfig(KSAdVideoPlayConfigImpl config);
}
