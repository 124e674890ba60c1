/*
 * Result pair for SDK init: success, or an error code and message.
 */
package unnamed;

/** Told how the ad SDK's init went. */
public interface InitCallback {
    void onSuccess();

    void onError(int code, String message);
}
