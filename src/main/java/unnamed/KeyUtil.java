/*
 * Reads the map API key from the app's manifest meta-data. It returns null when the meta-data
 * bundle, the key or the package lookup is missing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The map service key the manifest declares as meta-data com.amap.api.v2.apikey.
 */
public final class KeyUtil {
    private KeyUtil() {
    }

    public static String getApiKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.amap.api.v2.apikey");
        } catch (Exception e) {
            // A package lookup failure, or any other error, reads as no key.
            return null;
        }
    }
}
