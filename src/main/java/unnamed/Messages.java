/*
 * Builds error strings by appending a numeric code directly after a prefix.
 */
package unnamed;

/** Error texts with their code. */
public final class Messages {
    private Messages() {
    }

    /** e.g. "eglDestroyContex failed: 12301". */
    public static String withCode(int code, String prefix) {
        // No separator is added, so the prefix must carry its own, such as ": ".
        return prefix + code;
    }
}
