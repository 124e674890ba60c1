/*
 * Static holder for AMap config state: the application context and whether caching is allowed,
 * plus a per-instance handler for answers.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * AMap's manifest config: the handler its answers go to, and the cache control it applies
 * (control 184: cache on / off; 185, the parameters to send, is not kept).
 */
public final class ManifestConfig {
    public static Context context;
    public static boolean cacheEnabled = true;
    public ConfigHandler target;

    public static void applyCacheControl(JSONObject control) {
        // A missing "able" key counts as 1, so caching stays on unless the control says otherwise;
        // {"able":0} turns it off.
        cacheEnabled = control.optInt("able", 1) == 1;
    }

    public static void applyParamControl(JSONObject control) {
    }
}
