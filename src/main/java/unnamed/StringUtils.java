/*
 * Everything runs through nullIfBlank: trimToNull, blankToNull and normalize are plain aliases,
 * and nonBlankOr and orDefault add a fallback. mask and describeOaid keep ids partly hidden,
 * logSource writes the chosen source under a fixed tag, and getNetworkType reads the active
 * network.
 */
package unnamed;

import android.util.Log;

/**
 * The text helpers of the ad and reporting code: blank means null, and ids are masked before they
 * reach a log.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The trimmed text, or null when it is null or blank. */
    public static String nullIfBlank(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        // " x " gives "x", and a run of spaces gives null.
        return trimmed.isEmpty() ? null : trimmed;
    }

    public static String trimToNull(String value) {
        return nullIfBlank(value);
    }

    public static String blankToNull(String value) {
        return nullIfBlank(value);
    }

    public static String normalize(String value) {
        return nullIfBlank(value);
    }

    /** The trimmed text, or the fallback when it is blank. */
    public static String nonBlankOr(String value, String fallback) {
        String trimmed = nullIfBlank(value);
        // The fallback is returned as given, without trimming.
        return trimmed == null ? fallback : trimmed;
    }

    public static String orDefault(String value, String fallback) {
        return nonBlankOr(value, fallback);
    }

    /** Keeps the first and last four characters: "abcdef123456" gives "abcd****3456". */
    public static String mask(String value) {
        if (value == null) {
            return null;
        }
        // Up to eight characters, keeping four at each end would show the whole text, so "abc" and
        // "abcdefgh" both give "****".
        if (value.length() <= 8) {
            return "****";
        }
        // Nine characters, "abcdefghi", give "abcd****fghi"; the length of the hidden middle is
        // not shown.
        return value.substring(0, 4) + "****" + value.substring(value.length() - 4);
    }

    /** The OAID as it may appear in a log. */
    public static String describeOaid(Object config, String oaid) {
        String trimmed = nullIfBlank(oaid);
        // A blank id logs as the text null; any other id is trimmed, then masked.
        return trimmed == null ? "null" : mask(trimmed);
    }

    public static void logSource(String source, String fallback) {
        // A blank source logs the fallback in its place.
        Log.d("GroMore", "OAID source=" + nonBlankOr(source, fallback));
    }

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 with none. */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end as -1.
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
