/*
 * Maps a text flag to a boolean and leaves unrecognised values to the caller's fallback.
 */
package unnamed;

/** Reads an AMap feature flag: "1" / "true" on, "0" / "false" off, anything else the default. */
public final class FeatureParser {
    private FeatureParser() {
    }

    public static boolean parse(String value, boolean fallback) {
        // Null matches neither test and falls through to the fallback; "TRUE" counts as on, but "
        // 1" does not.
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return fallback;
    }
}
