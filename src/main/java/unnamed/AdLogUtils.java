/*
 * Static helpers that only concatenate strings and add no separators.
 */
package unnamed;

/** Small string joins shared by the app's messages and logs. */
public final class AdLogUtils {

    private AdLogUtils() {
    }

    /** The label followed by the value, e.g. "详细地址：" and an address. */
    public static String format(String label, String value) {
        return label + value;
    }

    /** The ad adapters' log of a message with a map's contents. */
    public static void log(String message, java.util.Map map) {
        // The map is appended through its toString, directly after the message with no space.
        AdLogger.log(message + map);
    }

    /** A protocol message with two numbers: prefix, first, infix, second. */
    public static String buildMessage(int first, int second, String prefix, String infix) {
        // For example, prefix "a", 1, infix "b" and 2 give "a1b2".
        return prefix + first + infix + second;
    }
}
