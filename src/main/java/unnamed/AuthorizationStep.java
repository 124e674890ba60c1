/*
 * Only the kind is kept; the activity and target passed in are dropped.
 */
package unnamed;

import android.app.Activity;

/**
 * One outcome of an authorization request for the target: kind 0 the primary, 1 the secondary.
 */
public final class AuthorizationStep {
    public final int kind;

    public AuthorizationStep(Activity activity, AuthorizationTarget target, int kind) {
        this.kind = kind;
    }
}
