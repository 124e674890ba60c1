/*
 * Checked exception carrying a message and a mutable error code.
 */
package unnamed;

public final class SdkException extends Exception {
    public int errorCode;

    public SdkException(String message) {
        super(message);
    }
}
