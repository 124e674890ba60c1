// Stand-in for the GroMore mediation SDK (AdManager2): a plain ad service on this machine, no outside host.
package unnamed;

import android.content.Context;

/**
 * The SDK's ad manager and the stand-in's settings. Every request is filled with a placeholder ad
 * (a solid view with the word AD) unless a test has asked for a failure with {@link #failNextLoad}
 * or {@link #failNextStart}. The eCPM fields below are what a shown ad reports.
 */
public final class AdManager2 {
    public static final AdManager2 instance = new AdManager2();
    /** The SDK runtime: start and readiness (a test may put a runtime that has not started). */
    public static com.byazt.zh.or sdk = new com.byazt.zh.or();

    /** The eCPM a shown ad reports, in the SDK's text form. */
    public static String ecpm = "15.00";
    public static String sdkName = "pangle";
    public static String customSdkName = null;
    public static String subChannel = null;
    public static String ritType = "1";
    public static String segmentId = "0";
    public static String abTestId = null;
    public static String scenarioId = null;
    public static String levelTag = "1";
    public static Integer reqBiddingType = 1;
    /** How long a shown splash, full-screen or reward ad stays before the SDK closes it. */
    public static long displayMillis = 3000L;

    static int loadFailCode;
    static String loadFailMessage;
    static int startFailCode;
    static String startFailMessage;

    private AdManager2() {
    }

    /** The next ad request answers onLoadFailed with this code and message (e.g. 20001 for no fill). */
    public static synchronized void failNextLoad(int code, String message) {
        loadFailCode = code;
        loadFailMessage = message;
    }

    /** The next SDK start answers a failure with this code and message. */
    public static synchronized void failNextStart(int code, String message) {
        startFailCode = code;
        startFailMessage = message;
    }

    /** A failure a test asked for, taken once: {code, message}, or null. */
    static synchronized Object[] takeLoadFailure() {
        if (loadFailCode == 0) {
            return null;
        }
        Object[] failure = {loadFailCode, loadFailMessage};
        loadFailCode = 0;
        loadFailMessage = null;
        return failure;
    }

    public static synchronized Object[] takeStartFailure() {
        if (startFailCode == 0) {
            return null;
        }
        Object[] failure = {startFailCode, startFailMessage};
        startFailCode = 0;
        startFailMessage = null;
        return failure;
    }

    public AdManager2 getAdManager() {
        return this;
    }

    public AdNativeLoader createAdNative(Context context) {
        return new AdNativeLoader(context);
    }
}
