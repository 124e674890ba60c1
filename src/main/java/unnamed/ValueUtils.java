/*
 * Returns the first argument that is a CharSequence with non-blank text, skipping other types and
 * nulls.
 */
package unnamed;

/**
 * Picks a stored id out of the values given.
 */
public final class ValueUtils {
    private ValueUtils() {
    }

    /** The first value that is non-blank text, or null. */
    public static String pick(Object... values) {
        for (Object value : values) {
            // Null elements and non-text values fail this check, so for the arguments (null, 7,
            // "a1") only "a1" is examined.
            if (value instanceof CharSequence) {
                String text = StringUtils.nullIfBlank(value.toString());
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public static String pickPair(Object first, Object second) {
        // This simply calls pick with two values.
        return pick(first, second);
    }
}
