/*
 * Reads two device ids on demand from the shared AppContext and never caches them itself. Each
 * getter returns null when the holder or its context is missing, or when the read throws.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device ids a revenue record may carry: the OAID cached when it was last resolved, and the
 * Android ID.
 */
public final class DeviceIds {
    public final AppContext appInfo;

    public DeviceIds(AppContext appInfo) {
        this.appInfo = appInfo;
    }

    public String getOaid() {
        Context context = appInfo == null ? null : appInfo.context;
        if (context == null) {
            return null;
        }
        try {
            // Reads the oaid key from a private preferences file; nothing in this class writes
            // that file, so the value is whatever another writer last stored there.
            return StringUtils.nullIfBlank(context.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).getString("oaid", null));
        } catch (Throwable e) {
            return null;
        }
    }

    public String getAndroidId() {
        Context context = appInfo == null ? null : appInfo.context;
        if (context == null) {
            return null;
        }
        try {
            // Any throwable from the resolver or the settings lookup becomes null, like a missing
            // context.
            return StringUtils.nullIfBlank(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable e) {
            return null;
        }
    }
}
