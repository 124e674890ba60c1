/*
 * Shows a web page in a WebView, using a fixed privacy policy address when no usable URL extra is
 * given, and reports a read event once when that policy page has finished loading and cannot
 * scroll further down. onPageFinished sets pageLoaded and calls reportPrivacyRead, whose guards
 * make it return early until every condition holds, and policyReported keeps it to one attempt.
 * The report waits for the ad SDK state to be initialized, then initializes EventReporter with a
 * context and config before sending. onDestroy tears down the WebView and nulls it, after which
 * reportPrivacyRead returns early.
 */
package com.fenrizo.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.txbus.R;

import unnamed.AdConfig2;
import unnamed.AdConfigProvider;
import unnamed.AgreementScrollListener;
import unnamed.BaseActivity;
import unnamed.EventReporter;
import unnamed.Outcome;
import unnamed.WebTouchListener;

/** 应用内展示隐私政策等网页文档。 */
public class AgreementActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_page_url";
    public static final String EXTRA_PAGE_TITLE = "extra_page_title";

    /**
     * reportPrivacyRead compares pageUrl with this exact string, so only this address can trigger
     * the read report.
     */
    private static final String PRIVACY_URL = "https://www.policy.example/commonPolicy.html?keyName=privacy_policy&system=android&channel=xiaomi&productName=%E4%B9%98%E8%BD%A6%E7%A0%81&packageName=1&type=privacy_policy/android/xiaomi/%E4%B9%98%E8%BD%A6%E7%A0%81/1";

    public WebView webView;
    public String pageUrl;
    public boolean policyReported;
    public boolean pageLoaded;
    /** Set once the page has moved vertically. */
    public boolean scrolled;

    /**
     * 以隐私政策标题和地址打开本页。
     */
    public static void start(Context context) {
        String title = context.getString(R.string.agreement_privacy_title);
        Intent i = new Intent(context, AgreementActivity.class);
        i.putExtra(EXTRA_PAGE_TITLE, title);
        i.putExtra(EXTRA_URL, PRIVACY_URL);
        context.startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        applyWindowInsets(findViewById(R.id.ll_agreement_top), true, true, true, false);
        applyWindowInsets(findViewById(R.id.agreementRoot), true, false, true, true);

        // Null when the extra is absent.
        String customTitle = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
        setupTitleBar(R.id.ll_agreement_top, customTitle, v -> finish());

        webView = findViewById(R.id.wv_agreement);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 允许网页缩放，但不显示缩放控件。
        settings.setSupportZoom(true);
        // Text zoom is fixed at 100 percent so the system font scale does not resize the page
        // text.
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setOnTouchListener(new WebTouchListener(0, this));
        webView.setOnScrollChangeListener(new AgreementScrollListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                reportPrivacyRead();
            }
        });
        pageUrl = getIntent().getStringExtra(EXTRA_URL);
        // Null, empty or whitespace-only URLs fall back to the policy address, which also makes
        // the page eligible for the read report.
        if (pageUrl == null || pageUrl.trim().isEmpty()) {
            pageUrl = PRIVACY_URL;
        }
        webView.loadUrl(pageUrl);
    }

    /** 隐私政策页加载完成且已滚动到底部时，上报一次已读事件。 */
    public final void reportPrivacyRead() {
        // Returns early if already reported, if the view was destroyed, if the page has not
        // finished loading, or if a page other than the policy is shown.
        if (policyReported || webView == null || !pageLoaded
                || !PRIVACY_URL.equals(pageUrl)) {
            return;
        }
        // canScrollVertically(1) is true while content remains below, so the report waits until
        // the bottom is reached.
        if (webView.canScrollVertically(1)) {
            return;
        }
        // Set before the SDK work, so a failure or an uninitialized SDK below still counts as
        // reported and is not tried again.
        policyReported = true;
        try {
            AdConfigProvider sdkState = GroMoreSdkHelper.sdkState;
            Context applicationContext;
            try {
                applicationContext = getApplicationContext();
            } catch (Throwable t) {
                Outcome.of(null);
                return;
            }
            Context context;
            EventReporter reporter;
            try {
                Outcome.of(applicationContext);
                boolean initialized;
                // initialized is read while holding the sdkState lock.
                synchronized (sdkState) {
                    initialized = sdkState.initialized;
                }
                if (!initialized) {
                    return;
                }
                // The SDK state's context is preferred, with the application context as the
                // fallback.
                context = sdkState.getContext();
                if (context == null) {
                    context = applicationContext;
                }
                if (context == null) {
                    return;
                }
                AdConfig2 config = sdkState.getConfig();
                reporter = EventReporter.INSTANCE;
                // The reporter is initialized with the SDK context and config before report is
                // called.
                reporter.init(context, config);
            } catch (Throwable t) {
                Outcome.of(applicationContext);
                return;
            }
            Outcome.of(context);
            reporter.report("privacyRead");
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Detaching the client before destroy means no further onPageFinished reaches this
            // activity.
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
            // Nulling the field makes any later reportPrivacyRead call return at its first check.
            webView = null;
        }
        super.onDestroy();
    }

}
