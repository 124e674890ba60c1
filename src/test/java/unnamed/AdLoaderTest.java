/*
 * Tests of the ad façade's load path through GroMoreSdkHelper.adFacade. The listener records each
 * callback as a string in heard, so assertions compare both order and content. setUp starts the
 * collector support, enables ads in the shared sdkState and sets a FrameLayout as the activity's
 * content. A banner shows in that container only after its asynchronous load completes. Types 5
 * and 6 fail with -9002 for lack of a container, and type 9 fails with -9001. A failure queued by
 * AdManager2.failNextLoad reaches both the listener and two AdEvent log lines. The last test pins
 * the mapping from event type to category.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The façade's loads: a banner shown in a container, the types it has no container for, the events. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * Errors are recorded as "code message", so -1 and the reason end up in one string.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdLoadListener listener = new AdLoadListener() {
        @Override
        public void onLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onShown() {
            heard.add("shown");
        }

        @Override
        public void onError(int code, String message) {
            heard.add(code + " " + message);
        }
    };
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        CollectorTestSupport.start(RuntimeEnvironment.getApplication());
        // Every test starts with ads enabled in the shared sdkState, written while holding that
        // object's monitor.
        synchronized (GroMoreSdkHelper.sdkState) {
            GroMoreSdkHelper.sdkState.adEnabled = true;
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is attached as the content view so a shown banner has somewhere to go.
        activity.setContentView(container);
    }

    private AdWrapper loadBanner() {
        // The banner config shared by the tests; its code id appears again in the AdEvent log
        // lines.
        return GroMoreSdkHelper.adFacade.load(activity, new AdConfig(4, "880000004"), listener);
    }

    @Test
    public void aLoadedBannerShowsInTheContainer() {
        AdWrapper banner = loadBanner();
        // The load completes asynchronously, so "loaded" is only heard after the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), heard);

        // showBanner returns true and adds exactly one child to the container, followed by the
        // "shown" callback.
        assertTrue(new AdCallbackAdapter(2, banner).showBanner(container, activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "shown"), heard);
    }

    @Test
    public void aBannerShownBeforeItLoadedIsNotReady() {
        // Without idling, the load has not completed yet.
        AdWrapper banner = loadBanner();

        assertFalse(new AdCallbackAdapter(2, banner).showBanner(container, activity));
        // Showing early reports -1 through onError and adds nothing to the container.
        assertEquals(List.of("-1 Banner ad is not ready."), heard);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void feedDrawAndUnknownTypesFailWithTheirCodes() {
        GroMoreSdkHelper.adFacade.load(activity, new AdConfig(5, null), listener);
        GroMoreSdkHelper.adFacade.load(activity, new AdConfig(6, null), listener);
        GroMoreSdkHelper.adFacade.load(activity, new AdConfig(9, null), listener);

        // The three failures are heard without idling, in submission order, so they are reported
        // synchronously.
        assertEquals(List.of("-9002 Feed container is required.", "-9002 Draw container is required.",
                "-9001 Ad implementation is not connected yet."), heard);
    }

    @Test
    public void aBannerRequestAndItsFailureReachTheEventSink() {
        ShadowLog.clear();
        // The next load fails with code 20001 and the message "no fill", which the listener
        // receives verbatim.
        AdManager2.failNextLoad(20001, "no fill");
        loadBanner();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("20001 no fill"), heard);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("AdEvent");
        // The request is logged first as event 1, then the failure as event 12 with its error
        // appended.
        assertEquals("kind=6 event=1 category=4 codeId=880000004", events.get(0).msg);
        assertEquals("kind=6 event=12 category=4 codeId=880000004 error=20001 no fill", events.get(1).msg);
    }

    @Test
    public void eventTypesFallIntoTheirCategories() {
        // The arrays pair up by index; for example, type 7 falls into category 2 and type 1 into
        // category 4.
        int[] types = {4, 5, 8, 9, 7, 11, 10, 1, 12};
        int[] categories = {1, 1, 1, 1, 2, 2, 3, 4, 4};
        for (int i = 0; i < types.length; i++) {
            assertEquals(categories[i], GroMoreSdkHelper.createAdInfo(5, types[i], "c").category);
        }
    }
}
