/*
 * Follows the privacy-read flag from the agreement page to the collector. nextPrivacyRead sends
 * one ad-switch request and returns the privacyRead field of the newest request the collector
 * accepted. The test reads "0" first, opens the privacy page from settings, and fires the web view
 * client's page-finished callback by hand. It then expects the flag on the activity and "1" on the
 * next request, so these steps must run in this order.
 */
package com.fenrizo.project.activity;

import static com.fenrizo.ads.gromore.CollectorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.fenrizo.ads.gromore.AdSwitchManager;
import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.collector.CollectorServer;
import com.fenrizo.project.settings.SettingsActivity;
import com.fenrizo.txbus.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdSwitchParams;
import unnamed.OaidChangeNotifier;
import unnamed.RequestHandle;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityPrivacyReadTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CollectorTestSupport.start(app);
    }

    @After
    public void tearDown() {
        CollectorTestSupport.stop(app);
    }

    private String nextPrivacyRead() throws InterruptedException {
        AdSwitchParams params = new AdSwitchParams();
        params.oaid = "oaid-1234567890";
        // The count taken before sending lets waitFor tell this request apart from earlier ones.
        int before = CollectorServer.accepted(CollectorServer.AD_SWITCH).size();
        AdSwitchManager.requestAdSwitch(app, params, GroMoreSdkHelper.sdkStateHolder,
                new RequestHandle(new OaidChangeNotifier(null, oaid -> { })));
        waitFor(() -> CollectorServer.accepted(CollectorServer.AD_SWITCH).size() == before + 1);
        List<com.google.gson.JsonObject> sent = CollectorServer.accepted(CollectorServer.AD_SWITCH);
        // The newest accepted request is the last one in the list.
        return sent.get(sent.size() - 1).get("privacyRead").getAsString();
    }

    @Test
    public void readingThePrivacyPageToTheEndIsSentWithTheNextAdSwitch() throws Exception {
        assertEquals("0", nextPrivacyRead());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settingsPrivacyRow).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(app.getString(R.string.agreement_privacy_title), opened.getStringExtra(AgreementActivity.EXTRA_PAGE_TITLE));
        // Built from the intent the click started, so the page carries the privacy title.
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, opened).setup().get();
        WebView page = activity.findViewById(R.id.wv_agreement);
        // The page loaded and, in this host, has nothing left to scroll: it was read to the end.
        shadowOf(page).getWebViewClient().onPageFinished(page, activity.pageUrl);

        // The flag is set on the activity when the page finishes, before any request is sent.
        assertTrue(activity.policyReported);
        assertEquals("1", nextPrivacyRead());
    }
}
