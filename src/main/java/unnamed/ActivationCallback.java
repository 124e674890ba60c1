/*
 * Has a single method, so a lambda or a class such as ActivationTask can implement it.
 */
package unnamed;

/**
 * Hears that an activation report was not accepted; -1 when no answer came.
 */
public interface ActivationCallback {
    void onActivationFailed(int code);
}
