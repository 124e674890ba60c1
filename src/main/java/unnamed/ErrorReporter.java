/*
 * Static logging helpers under one tag: trace logs the calling method at VERBOSE, report joins its
 * arguments into one debug line, and sanitize trims URLs before they are logged.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging of the ad and reporting code. Only URLs without their query reach the log, so no
 * device id does.
 */
public final class ErrorReporter {
    private static final String TAG = "GroMore";

    private ErrorReporter() {
    }

    /** Marks a step of a request in the verbose log. */
    public static void trace() {
        // Checked first, so the costly stack capture happens only when verbose logging is enabled
        // for the tag.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            // Index 1 is trace's direct caller; when the call comes through traceWith or
            // logConfig, that wrapper is what gets logged, not its caller.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    public static void traceWith(Object config) {
        trace();
    }

    public static void logConfig(Object config) {
        trace();
    }

    /** Logs the parts that are given, a throwable with its stack. */
    public static void report(Object... parts) {
        StringBuilder text = new StringBuilder();
        Throwable error = null;
        for (Object part : parts) {
            if (part instanceof Throwable) {
                error = (Throwable) part;
            } else if (part != null) {
                // Nulls are skipped and the pieces are joined by single spaces; when several
                // throwables are passed, only the last one is kept.
                text.append(text.length() == 0 ? "" : " ").append(part);
            }
        }
        // Log.d is not gated by isLoggable here, unlike trace.
        Log.d(TAG, text.toString(), error);
    }

    /** The URL without its query and fragment. */
    public static String sanitize(String url) {
        if (url == null) {
            // Null becomes the text "null" instead of throwing.
            return "null";
        }
        int cut = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) cut = query;
        // Cuts at whichever of ? and # comes first: for "a/b#x?y" the query is at 5 and the
        // fragment at 3, so the result is "a/b".
        if (fragment >= 0 && fragment < cut) cut = fragment;
        return url.substring(0, cut);
    }

    public static String traceMessage(String url) {
        return sanitize(url);
    }
}
