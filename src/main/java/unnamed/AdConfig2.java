/*
 * Loads the app's ad settings from a properties asset. load reads the whole file into settings,
 * then copies each known key into its field, turning blank values into null.
 * AdConfigProvider.refresh treats a null result or a null appId as ads not being configured.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The ad and reporting settings: the ad SDK's app id, the Umeng keys, the channel, the ad slot ids
 * and the collector's base URL. They ship with the app as one file, assets/ad_settings.properties.
 */
public final class AdConfig2 {
    /** The settings file in the app's assets. */
    public static final String FILE = "ad_settings.properties";

    /** The ad SDK's app id. */
    public String appId;
    /** The Umeng app key. */
    public String appKey;
    /** The Umeng message secret. */
    public String pushSecret;
    /**
     * channel, track and appMark come from the keys channel, track and app_mark.
     */
    public String channel;
    public String track;
    public String appMark;
    /** The collector's base URL, e.g. http://localhost:18766. */
    public String apiBaseUrl;
    /** The ad slot (code) ids. */
    public final Placements placements = new Placements();
    /** The file's raw settings. */
    public final Properties settings = new Properties();

    /** The slot ids of each ad type. */
    public static final class Placements {
        /**
         * Each slot id is null when its key is absent or blank.
         */
        public String splash;
        public String reward;
        public String fullScreen;
        /** The interstitial a session preloads. */
        public String interstitial;
    }

    /** Reads the settings file; a file that can't be read gives null. */
    public static AdConfig2 load(Context context) {
        // A fresh object on every call; nothing is cached here, so callers keep the result
        // themselves, as AdConfigProvider does.
        AdConfig2 config = new AdConfig2();
        // try-with-resources closes the asset stream on every path, including when Properties.load
        // throws.
        try (InputStream in = context.getAssets().open(FILE)) {
            config.settings.load(in);
        } catch (Exception e) {
            SdkLogger.logError("Ad settings unreadable: " + e);
            return null;
        }
        // Each field is null when its key is missing or, going by nullIfBlank, blank; e.g. a line
        // "channel=   " leaves channel null.
        Properties p = config.settings;
        config.appId = StringUtils.nullIfBlank(p.getProperty("app_id"));
        config.appKey = StringUtils.nullIfBlank(p.getProperty("app_key"));
        config.pushSecret = StringUtils.nullIfBlank(p.getProperty("push_secret"));
        config.channel = StringUtils.nullIfBlank(p.getProperty("channel"));
        config.track = StringUtils.nullIfBlank(p.getProperty("track"));
        config.appMark = StringUtils.nullIfBlank(p.getProperty("app_mark"));
        config.apiBaseUrl = StringUtils.nullIfBlank(p.getProperty("api_base_url"));
        config.placements.splash = StringUtils.nullIfBlank(p.getProperty("slot_splash"));
        config.placements.reward = StringUtils.nullIfBlank(p.getProperty("slot_reward"));
        config.placements.fullScreen = StringUtils.nullIfBlank(p.getProperty("slot_full_screen"));
        config.placements.interstitial = StringUtils.nullIfBlank(p.getProperty("slot_interstitial"));
        // Returned even when every key was missing, so callers must check the fields they need.
        return config;
    }
}
