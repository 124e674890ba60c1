/*
 * A singleton whose init calls the start-up steps in order. The settings and SDK helper come
 * first, since the Umeng setup and the collector calls read their config.
 */
package unnamed;

import android.app.Application;

import com.fenrizo.ads.gromore.ActivationReporter;
import com.fenrizo.ads.gromore.AdSwitchManager;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;

/**
 * What the process needs once at start, before any screen: the parts that nothing else starts.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public void init(Application application) {
        // The ad SDK: the settings file now; the SDK's start, then the session's interstitial
        // preload, once the ad switch (asked below) has answered.
        GroMoreSdkHelper.start(application);
        // Umeng with the keys and channel of the settings file.
        UmengInitHelper.initialize(application, GroMoreSdkHelper.getConfig());
        // Loads the last fix and its city, so city look-ups work before any screen locates.
        LocationHelper.currentState(application);
        // The saved favourite lines, so every screen sees the same set from the start.
        TransitRepository.INSTANCE.loadFavorites(application);
        // The collector: the ad switch for this start, the install's activation, revenue still pending.
        AdSwitchManager.requestAdSwitch(application, new AdSwitchParams(), GroMoreSdkHelper.sdkStateHolder, null);
        ActivationReporter.reportActivation(application, GroMoreSdkHelper.getConfig());
        // The revenue task runs directly on this thread instead of being posted.
        new TaskRunnable2(GroMoreSdkHelper.getConfig(), application, null).run();
    }
}
