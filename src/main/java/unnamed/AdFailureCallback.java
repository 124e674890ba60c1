/*
 * A single-method callback that takes a failure's code and message.
 */
package unnamed;

/** Hears why an ad was not shown. */
public interface AdFailureCallback {
    void onError(int code, String message);
}
