/*
 * Builds a request signature from the package name, a millisecond timestamp and the parameter
 * text. currentTimestamp supplies the timestamp text that sign mixes into the digest.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs a map SDK request, so the server can tell it comes from this app at this time.
 */
public final class SignUtil {
    private SignUtil() {
    }

    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Hex MD5 of package, timestamp and the joined parameters. */
    public static String sign(Context context, String timestamp, String params) {
        try {
            // Colons join the parts: package p, timestamp 1000 and params a=1 give "p:1000:a=1".
            String text = context.getPackageName() + ":" + timestamp + ":" + params;
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte 0 to 255, so it prints as exactly two hex
                // digits, 32 characters for MD5's 16 bytes.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure gives null instead of an exception.
            return null;
        }
    }
}
