/*
 * Robolectric tests for Umeng at app start and for the OAID path into ad switch requests. Each ad
 * switch request is made without an OAID and read back from the local CollectorServer. A null OAID
 * before dispatchOaid and the trimmed value after it show that dispatchOaid supplies the OAID the
 * request sends.
 */
package unnamed;

import static com.fenrizo.ads.gromore.CollectorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrizo.ads.gromore.AdSwitchManager;
import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.collector.CollectorServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Umeng's init at the app's start, and the OAID it delivers as the ad switch request sends it. */
@RunWith(RobolectricTestRunner.class)
public class UmengInitHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppsStartInitializesUmeng() {
        // No test code initialises Umeng, so a true status comes from the app's own start under
        // Robolectric.
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void theOaidUmengDeliversReachesTheAdSwitchRequest() throws Exception {
        // The collector is stopped in finally, so a failed assertion does not leave it running for
        // other tests.
        CollectorTestSupport.start(app);
        try {
            // This machine's SDK answers no OAID.
            assertNull(sentOaid());
            // The value is padded with spaces, and the check below expects it sent trimmed.
            UmengInitHelper.dispatchOaid(" oaid-42 ");
            assertEquals("oaid-42", sentOaid());
        } finally {
            CollectorTestSupport.stop(app);
        }
    }

    /** The OAID of an ad switch request made without one, as the collector received it. */
    private String sentOaid() throws InterruptedException {
        // The list is synchronized because the completion may be added on another thread while
        // waitFor polls it.
        List<String> done = Collections.synchronizedList(new ArrayList<>());
        AdSwitchManager.requestAdSwitch(app, new AdSwitchParams(), GroMoreSdkHelper.sdkStateHolder,
                new RequestHandle(new OaidChangeNotifier(null, done::add)));
        // The request counts as finished once done holds one entry.
        waitFor(() -> done.size() == 1);
        List<JsonObject> sent = CollectorServer.accepted(CollectorServer.AD_SWITCH);
        // The newest accepted body is read, so requests from earlier calls do not affect the
        // result.
        JsonElement oaid = sent.get(sent.size() - 1).get("oaid");
        return oaid == null ? null : oaid.getAsString();
    }
}
