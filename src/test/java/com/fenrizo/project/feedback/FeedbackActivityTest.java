/*
 * Drives the feedback screen against the local collector that CollectorTestSupport starts. Each
 * test builds a fresh activity, types into its inputs and taps submit. It then polls with waitFor,
 * because the submit finishes asynchronously. The success test reads back the JSON body the
 * collector accepted. The failure test uses two rejections: the collector's own check on empty
 * content, and failNext to force one unavailable response. setUp must set the Android ID and start
 * the collector before the activity is built, and tearDown stops the collector after every test.
 */
package com.fenrizo.project.feedback;

import static com.fenrizo.ads.gromore.CollectorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.collector.CollectorServer;
import com.fenrizo.txbus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private Application app;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The device ID is fixed before the activity exists, so the submitted payload has a
        // deviceId field, which the success test requires to be non-null.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        CollectorTestSupport.start(app);
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CollectorTestSupport.stop(app);
    }

    /**
     * setText replaces the whole text and fires the field's text watchers, which is how the
     * character counter changes before the next assertion reads it.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        type(R.id.feedbackContentInput, "早高峰的到站时间不准");
        // The ten characters typed are counted against a limit of 500, giving "10/500".
        assertEquals("10/500", ((TextView) activity.findViewById(R.id.feedbackCount)).getText().toString());
        type(R.id.feedbackPhoneInput, "13800000000");
        activity.findViewById(R.id.feedbackSubmit).performClick();
        // The button is disabled synchronously inside the click, before the request completes.
        assertFalse(activity.findViewById(R.id.feedbackSubmit).isEnabled());

        // The screen only finishes after a successful submit, so reaching isFinishing also means
        // the collector has accepted the body.
        waitFor(activity::isFinishing);
        JsonObject sent = CollectorServer.accepted(CollectorServer.FEEDBACK).get(0);
        assertEquals("早高峰的到站时间不准", sent.get("feedbackContent").getAsString());
        assertEquals("13800000000", sent.get("contact").getAsString());
        // Channel is never typed; the activity supplies it on its own.
        assertEquals("official", sent.get("channel").getAsString());
        assertNotNull(sent.get("deviceId"));
        assertEquals(app.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSubmitReEnablesTheButtonAndSaysWhy() throws Exception {
        // Submitting with nothing typed is rejected by the collector. The button becoming enabled
        // again is the only signal the test uses to know the request ended.
        activity.findViewById(R.id.feedbackSubmit).performClick();
        waitFor(() -> activity.findViewById(R.id.feedbackSubmit).isEnabled());
        assertEquals(app.getString(R.string.feedback_submit_failed, "feedbackContent is required"), ShadowToast.getTextOfLatestToast());

        // Makes exactly one following FEEDBACK request fail, and its toast reports "collector
        // unavailable".
        CollectorServer.failNext(CollectorServer.FEEDBACK, 1);
        type(R.id.feedbackContentInput, "换乘提示不清楚");
        activity.findViewById(R.id.feedbackSubmit).performClick();
        waitFor(() -> activity.findViewById(R.id.feedbackSubmit).isEnabled());
        assertEquals(app.getString(R.string.feedback_submit_failed, "collector unavailable"), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither attempt left anything in the accepted list, and the screen stays open after
        // both.
        assertTrue(CollectorServer.accepted(CollectorServer.FEEDBACK).isEmpty());
    }
}
