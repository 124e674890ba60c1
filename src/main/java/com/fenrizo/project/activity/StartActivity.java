/*
 * Drives the launch screen with one main-thread handler and a set of flags. onCreate arms a 5 s
 * timeout task and starts the splash request; what follows goes through showSplashAd,
 * showStartTextImage, handleTimeout and goNext. Their flags let several callbacks reach them in
 * any order: the plain screen's body runs at most once, and MainActivity opens at most once.
 */
package com.fenrizo.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.project.MainActivity;
import com.fenrizo.txbus.R;

import unnamed.AdBuilder;
import unnamed.AdCallbackAdapter;
import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.JumpTask;
import unnamed.MediationAdRouter;
import unnamed.SdkStatus;
import unnamed.SplashCallback;
import unnamed.StartActivityJob;

/**
 * The launcher. The process's first start waits up to 5 s for a splash ad (SplashCallback 1) and
 * shows it until it closes; a later start shows the splash as soon as it renders and moves on once
 * it is shown (SplashCallback 0). Without an ad the plain start screen shows instead. Then
 * MainActivity.
 */
public class StartActivity extends BaseActivity {
    /** 0 until the first start of the process has run. */
    public static int startMode;

    public boolean adShown;
    public boolean waitingForAd;
    public boolean timedOut;
    public boolean adLoading;
    public boolean adLoaded;
    public boolean navigated;
    public boolean finishing;
    /** 1 a splash is loading, 2 a splash was shown, 3 the plain start screen shows. */
    public int groMoreState;
    public int exitState;
    public Handler handler;
    public Runnable timeoutRunnable;
    public Runnable pollTask;
    public JumpTask jumpTask;
    /** The splash request's handle (an AdWrapper). */
    public Object loadedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // All delayed work is posted to this handler, so onDestroy and goNext can cancel it with a
        // single call.
        handler = new Handler(Looper.getMainLooper());
        jumpTask = new JumpTask(this);
        // Kind 0 is armed below as the 5 s timeout; kind 1 is the task showStartTextImage posts
        // 1,500 ms after the plain screen shows.
        timeoutRunnable = new StartActivityJob(this, 0);
        pollTask = new StartActivityJob(this, 1);
        waitingForAd = true;
        adLoading = true;
        groMoreState = 1;
        // Armed before the request starts, so the wait stays bounded even if no answer ever comes;
        // showStartTextImage and goNext remove it.
        handler.postDelayed(timeoutRunnable, 5000L);
        AdConfig splash = new AdConfig(1, null);
        // startMode is static, so it outlives this activity and sends every later start in the
        // same process to the else branch; a new process starts again at 0.
        if (startMode == 0) {
            // Asked before the ad switch has answered, the splash waits for the answer; the 5 s
            // above still bound the wait.
            GroMoreSdkHelper.sdkState.runWhenAnswered(() -> loadedAd = GroMoreSdkHelper.adFacade.load(this, splash, new SplashCallback(this, 1)));
        } else {
            // A later start doesn't wait for the switch: it builds a splash router, loads straight
            // through the facade's session, and passes SplashCallback kind 0 through the facade's
            // wrapCallback.
            MediationAdRouter router = new MediationAdRouter(new AdBuilder(splash));
            AdManager session = (AdManager) GroMoreSdkHelper.adFacade.source;
            loadedAd = session.loadAd(this, router, GroMoreSdkHelper.adFacade.wrapCallback(this, router, new SplashCallback(this, 0)));
        }
        // Set after either branch has started its request, so only the first onCreate of the
        // process takes the waiting path.
        startMode = 1;
    }

    @Override
    public void onDestroy() {
        // Drops the pending timeout and poll tasks, so neither runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The splash's answers count while the ad SDK is up. */
    public boolean isValidSdk() {
        return SdkStatus.INSTANCE.isReady() && isUsable();
    }

    public boolean isUsable() {
        return !isFinishing() && !isDestroyed();
    }

    /** Shows the rendered splash in this screen's content; without it, the plain start screen. */
    public void showSplashAd() {
        ViewGroup content = findViewById(android.R.id.content);
        // Falls back to the plain screen when there is no request handle or showBanner reports it
        // could not put the ad into the content view.
        if (loadedAd == null || !new AdCallbackAdapter(2, loadedAd).showBanner(content, this)) {
            showStartTextImage();
        }
    }

    /** The plain start screen (no ad), then MainActivity a moment later. */
    public void showStartTextImage() {
        // Returns at once when the plain screen is already up, MainActivity was opened, or the
        // activity is going away, so a repeated call, e.g. handleTimeout after a failure already
        // showed the screen, does nothing.
        if (groMoreState == 3 || navigated || !isUsable()) {
            return;
        }
        groMoreState = 3;
        waitingForAd = false;
        // The ad wait is over, so the 5 s timeout is cancelled.
        handler.removeCallbacks(timeoutRunnable);
        findViewById(R.id.startTextImage).setVisibility(View.VISIBLE);
        // The poll task runs 1,500 ms later unless goNext's removeCallbacksAndMessages cancels it
        // first.
        handler.postDelayed(pollTask, 1500L);
    }

    /** No splash in time, or the first splash failed: the plain start screen. */
    public void handleTimeout() {
        // Set before the navigated check, so it is recorded even after navigation.
        timedOut = true;
        if (!navigated) {
            showStartTextImage();
        }
    }

    /** Opens the main screen once and closes this one. */
    public void goNext() {
        // finishing guards the whole method, so a second call, e.g. the poll task and a closed ad
        // arriving together, opens no second MainActivity.
        if (finishing) {
            return;
        }
        finishing = true;
        navigated = true;
        // Clears the timeout and poll tasks before leaving, so neither fires into a finishing
        // activity.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        // Called after startActivity, so the start screen leaves the back stack and Back from
        // MainActivity does not return to it.
        finish();
    }
}
