// Stand-in for the GroMore mediation SDK (or): a plain ad service on this machine, no outside host.
package com.byazt.zh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK runtime: its start, and whether it is ready. */
public final class or {
    private volatile boolean started;

    /** Ready: the start succeeded. */
    public boolean qu() {
        return started;
    }

    /**
     * Starts the SDK with the config the init stored; answers on the main looper. A missing config,
     * or a failure a test asked for, answers a failure.
     */
    public void bm(Context context, Object config, unnamed.SdkStartCallback callback) {
        Object[] failure = unnamed.AdManager2.takeStartFailure();
        if (failure == null && (context == null || config == null)) {
            failure = new Object[]{4000, "SDK config is missing."};
        }
        Object[] f = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (f != null) {
                callback.reportStartFailure((Integer) f[0], (String) f[1]);
            } else {
                started = true;
                callback.onStartSuccess();
            }
        });
    }
}
