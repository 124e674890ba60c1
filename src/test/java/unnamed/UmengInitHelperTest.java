package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.fenrizo.ads.gromore.AdSwitchManager;
import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Umeng's init with the settings file's keys, and the OAID it answers, resolved and cached. */
@RunWith(RobolectricTestRunner.class)
public class UmengInitHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void umengStartsWithTheSettingsKey() {
        synchronized (UmengInitHelper.LOCK) {
            UmengInitHelper.initialized = false;
            UmengInitHelper.appKey = null;
        }
        UmengInitHelper.initialize(app, GroMoreSdkHelper.getConfig());

        assertTrue(UmengInitHelper.initialized && UMConfigure.initDone);
        assertEquals("000000000000000000000000", UMConfigure.appKey);
        assertEquals("official", UMConfigure.channel);
    }

    @Test
    public void umengsOaidReachesTheWaitingCallbacksAndIsCached() throws Exception {
        // The start's ad switch asks for the OAID too; its answer comes first.
        CollectorTestSupport.waitFor(() -> !AdSwitchManager.inFlight.get());
        synchronized (UmengInitHelper.LOCK) {
            UmengInitHelper.oaid = null;
            UmengInitHelper.oaidRequested = false;
            UmengInitHelper.initializing = false;
        }
        UMConfigure.deviceOaid = " oaid-42 ";
        List<String> heard = new ArrayList<>();
        try {
            UmengInitHelper.requestOaid(app, GroMoreSdkHelper.getConfig(), heard::add);
            UmengInitHelper.requestOaid(app, GroMoreSdkHelper.getConfig(), heard::add);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            UMConfigure.deviceOaid = null;
        }
        assertEquals(List.of("oaid-42", "oaid-42"), heard);

        MediationAdRouter resolver = (MediationAdRouter) GroMoreSdkHelper.sdkStateHolder.extra;
        assertEquals("oaid-42", resolver.resolveOaid(GroMoreSdkHelper.getConfig(), app, heard.get(0)));
        assertEquals("oaid-42", app.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).getString("oaid", null));
        // A blank answer later falls back to the OAID already known.
        assertEquals("oaid-42", resolver.resolveOaid(GroMoreSdkHelper.getConfig(), app, " "));
    }
}
