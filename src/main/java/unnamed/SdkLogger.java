/*
 * Static methods write to Logcat under one tag at debug, warning or error level. An instance also
 * serves as an RxJava BiPredicate for retrying: test returns true, meaning try again, only for
 * kind 23 when the attempt is at most 2 and the error is an IOException.
 */
package unnamed;

import android.util.Log;

/**
 * Shared log helpers. Callers log a failure and go on with their fallback instead of throwing.
 * An instance of kind 23 is also the collector calls' retry rule: a call that got no answer (an
 * IOException) is tried again, at most twice; an answer, even an error one, is not.
 */
public final class SdkLogger implements io.reactivex.rxjava3.functions.BiPredicate<Integer, Throwable> {
    private static final String TAG = "SdkLogger";

    /** 26: the ad SDK runtime's logger; 23: the retry rule. */
    public final int kind;

    public SdkLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Integer attempt, Throwable error) {
        // Attempts 1 and 2 give true and attempt 3 gives false, so a call runs at most three
        // times; any other kind always gives false.
        return kind == 23 && attempt <= 2 && error instanceof java.io.IOException;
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

    /**
     * Logs at error level under the same tag as logError.
     */
    public static void logInstantiationError(String message) {
        Log.e(TAG, message);
    }
}
