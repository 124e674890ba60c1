// Stand-in for Umeng's common SDK (UMConfigure); the served AAR's classes fail the JVM's verifier (see README).
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Umeng's configuration: the policy consent, the pre-init and init with the app key and channel,
 * and the device's OAID. This machine has no OAID provider, so the OAID is null unless a test
 * gives one in {@link #deviceOaid}. Answers come on the main looper.
 */
public final class UMConfigure {
    /** The OAID the device's provider answers with; null: none. */
    public static volatile String deviceOaid;

    public static boolean policyGranted;
    public static boolean preInitDone;
    public static boolean initDone;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitDone = true;
    }

    /** Starts the SDK; without the policy consent it stays off. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initDone = policyGranted;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        String oaid = deviceOaid;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid));
    }
}
