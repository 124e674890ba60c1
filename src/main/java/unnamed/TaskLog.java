/*
 * A static helper that sends a caught throwable to Android's error log under the given tag, with
 * the step as its message.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a caught failure with the class and the step it happened in.
 */
public final class TaskLog {
    private TaskLog() {
    }

    public static void error(String tag, String step, Throwable throwable) {
        Log.e(tag, step, throwable);
    }
}
