package unnamed;

/**
 * What a confirm-then-authorize dialog asks for: two codes and the app id it asks under.
 */
public final class AuthorizationRequest {
    public final int scope;
    public final int mode;
    public final String appId;

    public AuthorizationRequest(int scope, int mode, String appId) {
        this.scope = scope;
        this.mode = mode;
        this.appId = appId;
    }
}
