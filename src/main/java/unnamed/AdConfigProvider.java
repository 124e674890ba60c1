/*
 * Holds the ad SDK's mutable state and uses its own monitor as the lock. refresh derives enabled
 * from the switch answer and the settings, runWhenAnswered queues ad requests until switchResolved
 * is set, and the OAID methods cache one device id in memory, falling back to a preferences file.
 * Only runWhenAnswered, loadConfig and the OAID methods lock by themselves; the other members rely
 * on their callers holding the lock.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The ad SDK's runtime state, shared by the init, the loaders and the ad switch. Callers lock on
 * this object while they read or change it.
 */
public final class AdConfigProvider {
    /** The application context, set by the app's SDK init. */
    public Context context;
    /**
     * Set by refresh; while it stays null, each refresh tries the file again, and once it is set
     * it is never reloaded.
     */
    public AdConfig2 config;
    /** Ads may run: the ad switch allows them and the settings name an app id. */
    public boolean enabled;
    /** The ad switch's answer; ads are allowed until it says otherwise. */
    public boolean adEnabled = true;
    /** The ad switch has answered. */
    public boolean switchResolved;
    /** The SDK's init step ran: its config is stored. */
    public boolean initialized;
    public boolean initRequested;
    public boolean starting;
    public boolean started;
    /** Init callbacks waiting for the SDK's start. */
    public final ArrayList<InitCallback> pendingCallbacks = new ArrayList<>();
    /** Ad requests waiting for the ad switch. */
    public final ArrayList<Object> pendingRequests = new ArrayList<>();
    /**
     * A trimmed, non-blank OAID, or null until saveOaid or readOaid sets it.
     */
    public String cachedOaid;

    /** Reads the settings file once a context is known, and recomputes whether ads may run. */
    public void refresh() {
        // Needs a context; until one is set, refresh leaves config null and so enabled false.
        if (config == null && context != null) {
            config = AdConfig2.load(context);
        }
        // Recomputed on every call: e.g. adEnabled true and the settings read but appId null gives
        // false.
        enabled = adEnabled && config != null && config.appId != null;
    }

    /**
     * Runs the ad request now once the ad switch has answered; before that it waits in
     * pendingRequests, and AdLoader.refresh runs it when the answer comes.
     */
    public void runWhenAnswered(Runnable request) {
        synchronized (this) {
            // Checked and queued under one lock, so switchResolved can't change between the check
            // and the add for a writer that holds the same lock.
            if (!switchResolved) {
                pendingRequests.add(request);
                return;
            }
        }
        // Runs outside the lock and on the caller's thread, so a slow request does not hold the
        // shared state.
        request.run();
    }

    /** Throws when ads can't run: "Ads are disabled." when switched off. */
    public void checkReady() {
        // The switch is checked first, so a switched-off app reports that even when the settings
        // are missing too.
        if (!adEnabled) {
            throw new IllegalStateException("Ads are disabled.");
        }
        if (config == null || config.appId == null) {
            throw new IllegalStateException("GroMore app id is not configured.");
        }
    }

    /** Takes the waiting init callbacks. */
    public ArrayList<InitCallback> getListeners() {
        // Copies and then clears, so each waiting callback is handed out once; a second call
        // returns an empty list.
        ArrayList<InitCallback> listeners = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        return listeners;
    }

    /** Applies the current switch state; the logger records it. */
    public void dispatch(SdkLogger logger) {
        // refresh runs first, so the logged enabled value is the freshly computed one.
        refresh();
        SdkLogger.log("ads enabled=" + enabled + " started=" + started);
    }

    public Context getContext() {
        return context;
    }

    public AdConfig2 getConfig() {
        return config;
    }

    /** The settings, read under this lock. */
    public AdConfig2 loadConfig() {
        // Holds the lock across refresh, so config and enabled are updated and read together.
        synchronized (this) {
            refresh();
            return config;
        }
    }

    public synchronized void saveOaid(String oaid) {
        // Null or blank input leaves the cached OAID untouched, so a lookup that found nothing
        // can't erase a known one.
        String trimmed = StringUtils.trimToNull(oaid);
        if (trimmed != null) {
            cachedOaid = trimmed;
        }
    }

    /** The OAID known in this process, else the one saved on this device before. */
    public synchronized String readOaid(AdConfig2 config) {
        // The preferences file is read only while nothing is cached; a value found there is then
        // kept in memory for later calls.
        if (cachedOaid == null && context != null) {
            cachedOaid = StringUtils.trimToNull(context.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).getString("oaid", null));
        }
        // May be null when neither memory nor the file holds an OAID.
        return cachedOaid;
    }

    /** The device id the reports carry: the OAID. */
    public String resolveDeviceId(AdConfig2 config) {
        // Shares readOaid's lock and cache, so the device id is null whenever no OAID is known.
        return readOaid(config);
    }
}
