/*
 * Gathers at construction everything the collector calls need, so later readers see fixed values.
 * Blank config ids become null, and the package name and version are read from the package manager
 * once. A failed package lookup leaves both version fields null rather than failing construction,
 * and appVersion always equals versionName.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;

/**
 * What the collector calls say about this app: ids from the ad config, package and version from
 * the installed package. idsEnabled tells whether device ids may be read for the call.
 */
public final class AppContext {
    public final Context context;
    public final Object config;
    public final String appId;
    public final String channel;
    public final String packageName;
    public final String appVersion;
    public final String versionName;
    public final Integer versionCode;
    public final boolean idsEnabled;

    private AppContext(Context context, AdConfig2 config, boolean idsEnabled) {
        this.context = context;
        this.config = config;
        this.appId = config == null ? null : StringUtils.nullIfBlank(config.appId);
        this.channel = config == null ? null : StringUtils.nullIfBlank(config.channel);
        this.idsEnabled = idsEnabled;
        String pkg = null;
        String name = null;
        Integer code = null;
        if (context != null) {
            pkg = StringUtils.nullIfBlank(context.getPackageName());
            // Any Throwable is caught, so a failed lookup leaves the name and code null while the
            // package name read above stays.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                name = StringUtils.nullIfBlank(info.versionName);
                code = info.versionCode;
            } catch (Throwable ignored) {
            }
        }
        this.packageName = pkg;
        this.versionName = name;
        this.appVersion = name;
        this.versionCode = code;
    }

    public static AppContext create(Context context, AdConfig2 config, boolean idsEnabled) {
        return new AppContext(context, config, idsEnabled);
    }

    /** Keeps one value of the map SDK's downloaded config, for its next start. */
    public static void putString(Context context, String key, String value) {
        if (context != null) {
            // apply writes asynchronously. The value is stored in the manifest_config file under
            // the given key, and a null context makes this a no-op.
            context.getSharedPreferences("manifest_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    /** With the config the ad runtime has loaded. */
    public static AppContext createDefault(Context context, boolean idsEnabled) {
        // The helper's config is read at call time; if it is null, the ids come out null.
        return new AppContext(context, GroMoreSdkHelper.getConfig(), idsEnabled);
    }
}
