/*
 * Robolectric tests of the ad switch request against the local collector. Each call goes through
 * request, which waits for that call's single callback. The test then checks the JSON the
 * collector received and the shared SDK state. The first test flips developer options to drive the
 * collector's ad decision and the removal of managed dynamic shortcuts. The second covers a
 * refused call, a half-given track pair and an unreachable server, each leaving ads off.
 */
package com.fenrizo.ads.gromore;

import static com.fenrizo.ads.gromore.CollectorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.Settings;

import com.fenrizo.collector.CollectorServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdSwitchParams;
import unnamed.OaidChangeNotifier;
import unnamed.RequestHandle;

@RunWith(RobolectricTestRunner.class)
public class AdSwitchManagerTest {
    private Application app;
    /**
     * Synchronized because callbacks arrive on other threads while the test thread reads the size.
     */
    private final List<String> callbacks = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CollectorTestSupport.start(app);
    }

    /** The OAID is given, and the VPN flag too, since the probe would scan this host's interfaces. */
    private AdSwitchParams params() {
        AdSwitchParams params = new AdSwitchParams();
        params.oaid = "oaid-1234567890";
        params.vpnOn = 0;
        return params;
    }

    private void request(AdSwitchParams params) throws InterruptedException {
        // Counting from the size before the call ties the wait to this request's own callback;
        // with 2 callbacks so far, it waits for the third.
        int before = callbacks.size();
        AdSwitchManager.requestAdSwitch(app, params, GroMoreSdkHelper.sdkStateHolder,
                new RequestHandle(new OaidChangeNotifier(null, callbacks::add)));
        waitFor(() -> callbacks.size() == before + 1);
    }

    @After
    public void tearDown() {
        CollectorTestSupport.stop(app);
    }

    @Test
    public void signalsGoOutAndTheAnswerSwitchesAdsAndShortcuts() throws Exception {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // A system shortcut listed as managed in the shortcuts preferences, so the switch answer
        // is allowed to remove it.
        shortcuts.addDynamicShortcuts(List.of(new ShortcutInfo.Builder(app, "promo").setShortLabel("promo").build()));
        SharedPreferences managed = app.getSharedPreferences("com.fenrizo.ads.shortcuts", 0);
        managed.edit().putStringSet("managed_system_ids", Collections.singleton("promo")).commit();

        // Developer options on: the collector's rule says no ads, and the managed shortcut goes.
        Settings.Global.putInt(app.getContentResolver(), "development_settings_enabled", 1);
        request(params());
        JsonObject sent = CollectorServer.accepted(CollectorServer.AD_SWITCH).get(0);
        assertEquals("android", sent.get("system").getAsString());
        assertEquals("official", sent.get("channel").getAsString());
        assertEquals(app.getPackageName(), sent.get("packageName").getAsString());
        assertEquals("oaid-1234567890", sent.get("oaid").getAsString());
        assertEquals("1", sent.get("devMode").getAsString());
        assertEquals("0", sent.get("privacyRead").getAsString());
        assertFalse(GroMoreSdkHelper.sdkState.adEnabled);
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
        // While ads are off the managed id set is kept, so the removed shortcut stays known.
        assertEquals(Collections.singleton("promo"), managed.getStringSet("managed_system_ids", null));

        Settings.Global.putInt(app.getContentResolver(), "development_settings_enabled", 0);
        request(params());
        assertTrue(GroMoreSdkHelper.sdkState.adEnabled);
        // Once ads are back on, the managed id set is emptied.
        assertTrue(managed.getStringSet("managed_system_ids", null).isEmpty());
    }

    @Test
    public void everyFailureTurnsAdsOffAndStillCallsBack() throws Exception {
        request(params());
        assertTrue(GroMoreSdkHelper.sdkState.adEnabled);
        // Only the second request is refused; the first one set ads on, so the flip to off is
        // visible.
        CollectorServer.failNext(CollectorServer.AD_SWITCH, 1);
        request(params());
        assertFalse(GroMoreSdkHelper.sdkState.adEnabled);
        // switchResolved is true even after the failure, because the request still completes.
        assertTrue(GroMoreSdkHelper.sdkState.switchResolved);

        request(params());
        AdSwitchParams halfPair = params();
        halfPair.track = "t-1";
        request(halfPair);
        assertFalse(GroMoreSdkHelper.sdkState.adEnabled);
        // Accepted so far are the first call and the call just before the half pair; the refused
        // call and the half-pair call add none.
        assertEquals(2, CollectorServer.accepted(CollectorServer.AD_SWITCH).size());

        request(params());
        // The request is expected to fail at the network level, since nothing is expected to
        // answer on port 1; stop in tearDown points the setting back afterwards.
        GroMoreSdkHelper.getConfig().apiBaseUrl = "http://localhost:1";
        request(params());
        assertFalse(GroMoreSdkHelper.sdkState.adEnabled);
    }
}
