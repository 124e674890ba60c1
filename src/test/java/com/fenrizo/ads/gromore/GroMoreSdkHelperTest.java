/*
 * Drives GroMore start-up under Robolectric and records every answer an InitCallback gets as a
 * string in answers: "ok" for success, "code message" for errors. Tests therefore compare the
 * whole sequence of answers. setUp starts the collector support for the application and turns on
 * the ad switch of the static sdkState, which outlives each test. The first test idles the main
 * looper because the first start answers from there. The last test swaps AdManager2.sdk and puts
 * it back in finally so later tests see the original.
 */
package com.fenrizo.ads.gromore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdConfigProvider;
import unnamed.AdLoader;
import unnamed.AdManager2;
import unnamed.GlobalHolder;
import unnamed.InitCallback;
import unnamed.SdkLogger;

@RunWith(RobolectricTestRunner.class)
public class GroMoreSdkHelperTest {
    /**
     * Filled by both callback methods; JUnit makes a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();
    private final InitCallback callback = new InitCallback() {
        @Override
        public void onSuccess() {
            answers.add("ok");
        }

        @Override
        public void onError(int code, String message) {
            // An error with code -2 and message "Ads are disabled." is recorded as "-2 Ads are
            // disabled.".
            answers.add(code + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CollectorTestSupport.start(app);
        // sdkState is static, so a switch turned off by an earlier test would otherwise carry
        // over.
        synchronized (GroMoreSdkHelper.sdkState) {
            GroMoreSdkHelper.sdkState.adEnabled = true;
        }
    }

    @Test
    public void startsTheSdkWithTheSettingsFile() {
        GroMoreSdkHelper.initializeSdk(callback);
        // Runs the queued main-looper work; without it the first answer has not arrived when
        // answers is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ok"), answers);
        // Once started, a later request is answered at once.
        GroMoreSdkHelper.initializeSdk(callback);
        assertEquals(List.of("ok", "ok"), answers);
        // getConfig must return the very object held in GlobalHolder.instance, checked by identity
        // rather than equality.
        assertSame(GroMoreSdkHelper.getConfig(), GlobalHolder.instance);
        assertEquals("5000000", GlobalHolder.instance.appId);
        assertEquals("880000001", GlobalHolder.instance.placements.splash);
    }

    @Test
    public void adsSwitchedOffAnswerMinusTwo() {
        synchronized (GroMoreSdkHelper.sdkState) {
            GroMoreSdkHelper.sdkState.adEnabled = false;
        }
        // No looper idle follows, so the disabled answer must be given synchronously.
        GroMoreSdkHelper.initializeSdk(callback);

        assertEquals(List.of("-2 Ads are disabled."), answers);
    }

    @Test
    public void aStartFailureReachesEveryWaitingListener() {
        com.byazt.zh.or started = AdManager2.sdk;
        // The previous value is kept in started and restored in finally, whatever the assertions
        // do.
        AdManager2.sdk = new com.byazt.zh.or();
        try {
            AdLoader runtime = new AdLoader();
            AdConfigProvider state = new AdConfigProvider();
            state.context = RuntimeEnvironment.getApplication();
            runtime.source = state;
            runtime.target = new SdkLogger(26);
            // Arms a failure with code 4001 and a null message; the asserted text shows the
            // message used when none is given.
            AdManager2.failNextStart(4001, null);
            // Both requests are made before the looper runs, so they wait on one start and each
            // listener must receive the failure.
            runtime.requestInit(callback);
            runtime.requestInit(callback);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("4001 GroMore SDK start failed.", "4001 GroMore SDK start failed."), answers);
        } finally {
            AdManager2.sdk = started;
        }
    }
}
