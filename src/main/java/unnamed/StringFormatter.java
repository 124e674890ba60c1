/*
 * Static text helpers: orDefault treats blank text as missing, nonNullOr treats only null as
 * missing, and toPublicKey turns Base64 DER text into an RSA key.
 */
package unnamed;

/**
 * Fallback texts for messages that may be missing.
 */
public final class StringFormatter {
    /** The listeners every ad request's events also reach when the façade names none. */
    public static final AdListenerSet defaultListeners = new AdListenerSet();

    private StringFormatter() {
    }

    /** The text, or the fallback when it is null or blank. */
    public static String orDefault(String value, String fallback) {
        // Text of only spaces gives the fallback, while " a " comes back untrimmed.
        return value == null || value.trim().isEmpty() ? fallback : value;
    }

    /** The text, or the fallback only when it is null. */
    public static String nonNullOr(String value, String fallback) {
        // Blank text is returned as it is.
        return value == null ? fallback : value;
    }

    /** An X.509 RSA public key from its Base64 text. */
    public static java.security.PublicKey toPublicKey(String base64) throws java.security.GeneralSecurityException {
        // Bad Base64 throws IllegalArgumentException, which is not a GeneralSecurityException;
        // bytes that are not a valid key spec throw InvalidKeySpecException.
        byte[] der = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
        return java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.X509EncodedKeySpec(der));
    }
}
