/*
 * Static fields hold the signing credentials; only publicKey belongs to an instance, and it is
 * read through getPublicKey.
 */
package unnamed;

/**
 * AMap's request signing settings. The first commit ships no values for them, so none are set
 * here; initialized guards the one-time header build.
 */
public final class SignConfig {
    public static boolean initialized;
    public static String clientId;
    public static String clientKey;
    public static String signSecret;
    public static String cryptKey;
    public static String token;
    public String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}
