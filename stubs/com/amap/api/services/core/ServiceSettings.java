// Stand-in for the AMap search SDK's ServiceSettings: the privacy flags every search checks when it is built.
package com.amap.api.services.core;

import android.content.Context;

/** Searches may be built only after the privacy notice was shown and agreed to. */
public final class ServiceSettings {
    private static volatile boolean shown;
    private static volatile boolean agreed;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        shown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    static boolean isAgreed() {
        return shown && agreed;
    }
}
