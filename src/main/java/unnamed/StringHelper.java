/*
 * Static helpers: builderOf concatenates parts into a StringBuilder that can still be appended to,
 * buildWithInt joins a prefix, a number and a suffix, and ordinalOf ranks a bus mode.
 */
package unnamed;

/**
 * Small string builders for log and display text.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * A builder holding the parts in order, ready for more appends.
     */
    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        // With no parts the builder is empty, and a null part appends "null".
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * The prefix, the number and the text after it, e.g. "code=" 3 ", message=".
     */
    public static StringBuilder buildWithInt(int value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * The position of a bus route preference (an AMap bus mode) among the labelled ones: 1 least
     * walking (mode 3), 2 fewest transfers (mode 2), 3 any other, such as comfortable (mode 4).
     */
    public static int ordinalOf(int busMode) {
        if (busMode == 3) {
            return 1;
        }
        // Mode 2 gives 2, and every mode other than 2 and 3, such as 0 or 4, gives 3.
        return busMode == 2 ? 2 : 3;
    }
}
