/*
 * The constructor keeps none of its arguments, so an instance carries no state and reports
 * nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hears an authorization request's answer once (handled), with its two possible outcomes.
 */
public final class AuthorizationCallback {
    public AuthorizationCallback(AtomicBoolean handled, AuthorizationStep secondary, AuthorizationStep primary) {
    }
}
