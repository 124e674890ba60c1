/*
 * Static entry points the ad loaders call before loading. ensureInit copies the provider's config
 * into GlobalHolder once, under the provider's lock. isReady asks SdkStatus. resolveCodeId picks a
 * usable slot id.
 */
package unnamed;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;

/** The ad SDK's init step and the checks every ad load makes first. */
public final class GroMoreSdk {
    private GroMoreSdk() {
    }

    /**
     * The SDK's init: stores the config from the settings file where the SDK's start reads it.
     * Runs once; later calls do nothing. Refuses while the ad switch has ads off, so no ad loads.
     */
    public static void ensureInit() {
        AdConfigProvider provider = GroMoreSdkHelper.sdkState;
        // Locking the shared provider stops two threads from both refreshing and publishing the
        // config.
        synchronized (provider) {
            if (!provider.adEnabled) {
                throw new IllegalStateException("Ads are disabled.");
            }
            if (GlobalHolder.instance == null) {
                provider.refresh();
                GlobalHolder.instance = provider.config;
            }
            // This is recomputed on every call. If refresh left the config null, initialized stays
            // false and a later call tries again.
            provider.initialized = GlobalHolder.instance != null;
        }
    }

    public static boolean isReady() {
        return SdkStatus.INSTANCE.isReady();
    }

    /**
     * The slot's code id, else the fallback; a missing or placeholder ("YOUR_...") id throws, named
     * by the label.
     */
    public static String resolveCodeId(String slotId, String fallback, String label) {
        // The slot id wins when usable, and only then is the fallback tried; the placeholder check
        // applies to whichever one was chosen.
        String codeId = StringUtils.trimToNull(slotId);
        if (codeId == null) {
            codeId = StringUtils.trimToNull(fallback);
        }
        if (codeId == null || codeId.startsWith("YOUR_")) {
            throw new IllegalStateException(label + " code id is not configured.");
        }
        return codeId;
    }

    public static String orDefault(String message, String fallback) {
        return StringFormatter.orDefault(message, fallback);
    }
}
