/*
 * The constructor discards its scope, mode and app id, so instances hold nothing.
 */
package unnamed;

/**
 * What a confirm-then-authorize dialog asks for: two codes and the app id it asks under.
 */
public final class AuthorizationRequest {
    public AuthorizationRequest(int scope, int mode, String appId) {
    }
}
