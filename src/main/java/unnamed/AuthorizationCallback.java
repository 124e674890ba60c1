package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hears an authorization request's answer once (handled), with its two possible outcomes.
 */
public final class AuthorizationCallback {
    public final AtomicBoolean handled;
    public final AuthorizationStep secondary;
    public final AuthorizationStep primary;

    public AuthorizationCallback(AtomicBoolean handled, AuthorizationStep secondary, AuthorizationStep primary) {
        this.handled = handled;
        this.secondary = secondary;
        this.primary = primary;
    }
}
