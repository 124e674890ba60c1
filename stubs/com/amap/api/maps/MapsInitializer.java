// Stand-in for the AMap map SDK's MapsInitializer (the served 3dmap 8.0.0 lacks the privacy calls): the privacy calls only.
package com.amap.api.maps;

import android.content.Context;

/** Privacy calls of the map SDK; no map is drawn here. */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * This stub records nothing, while AMap's map SDK keeps the privacy state and checks it before
     * a map works.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        // No map is drawn here, so there is nothing the flag would unlock.
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        // As above: no map, nothing to unlock.
    }
}
