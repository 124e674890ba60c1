package unnamed;

import android.util.Log;

/**
 * Shared log helpers. Callers log a failure and go on with their fallback instead of throwing.
 */
public final class SdkLogger {
    private static final String TAG = "SdkLogger";

    /** 26: the ad SDK runtime's logger. */
    public final int kind;

    public SdkLogger(int kind) {
        this.kind = kind;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logInstantiationError(String message) {
        Log.e(TAG, message);
    }
}
