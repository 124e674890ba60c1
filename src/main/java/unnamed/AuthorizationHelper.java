/*
 * canRequest always returns false, so every path goes to fallback, which changes nothing, and
 * request is a no-op.
 */
package unnamed;

import android.app.Activity;

/**
 * Entry of the confirm-then-authorize flow. No authorization service ships with this build, so a
 * request can never be made and every caller takes its fallback.
 */
public final class AuthorizationHelper {

    /** False: there is no service to ask. */
    public static boolean canRequest(Activity activity, AuthorizationRequest request, Object options) {
        // Constant false, whatever the activity, request or options.
        return false;
    }

    /** Goes on without authorization; the target is left as it is. */
    public static void fallback(Activity activity, AuthorizationTarget target) {
    }

    /** Unreachable while canRequest is false; nothing is sent. */
    public static void request(Activity activity, AuthorizationRequest request, AuthorizationCallback callback) {
    }
}
