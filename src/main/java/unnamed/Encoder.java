/*
 * Static text helpers: transform and decode return their input unchanged, null included, and
 * encode turns a log body into bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The AMap pieces' text coding. The app hides some of its names behind encoded strings; they stay
 * hidden: transform and decode hand the encoded text on as it is.
 */
public final class Encoder {
    private Encoder() {
    }

    public static String transform(String encoded) {
        return encoded;
    }

    public static String decode(String encoded) {
        return encoded;
    }

    /** A log body as bytes. */
    public static byte[] encode(String body) {
        // UTF-8 is fixed so the bytes don't depend on the device's default charset; a null body
        // throws NullPointerException.
        return body.getBytes(StandardCharsets.UTF_8);
    }
}
