package unnamed;

import android.app.Application;

/**
 * What the process needs once at start, before any screen: the parts that nothing else starts.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public void init(Application application) {
        // The ad SDK: the settings file, the SDK's start, then the session's interstitial preload.
        com.fenrizo.ads.gromore.GroMoreSdkHelper.start(application);
        // Umeng with the keys and channel of the settings file.
        UmengInitHelper.initialize(application, com.fenrizo.ads.gromore.GroMoreSdkHelper.getConfig());
        // Loads the last fix and its city, so city look-ups work before any screen locates.
        LocationHelper.currentState(application);
        // The saved favourite lines, so every screen sees the same set from the start.
        TransitRepository.INSTANCE.loadFavorites(application);
        // The collector: the ad switch for this start, the install's activation, revenue still pending.
        com.fenrizo.ads.gromore.AdSwitchManager.requestAdSwitch(application, new AdSwitchParams(), com.fenrizo.ads.gromore.GroMoreSdkHelper.sdkStateHolder, null);
        com.fenrizo.ads.gromore.ActivationReporter.reportActivation(application, com.fenrizo.ads.gromore.GroMoreSdkHelper.getConfig());
        new TaskRunnable2(com.fenrizo.ads.gromore.GroMoreSdkHelper.getConfig(), application, null).run();
    }
}
