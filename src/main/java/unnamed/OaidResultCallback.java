/*
 * An AdEventListener for a preload. On success it marks the PreloadedAd loaded with the current
 * time; on error it has the router release the request.
 */
package unnamed;

/** The preload's load result: ready marks the preloaded ad loaded; a failure lets it go. */
public final class OaidResultCallback extends AdEventListener {
    public final MediationAdRouter router;
    public final PreloadedAd request;

    public OaidResultCallback(MediationAdRouter router, PreloadedAd request) {
        super(0);
        this.router = router;
        this.request = request;
    }

    @Override
    public void onRendered() {
        request.loadTime = System.currentTimeMillis();
        request.loaded = true;
    }

    @Override
    public void onError(int code, String message) {
        router.releaseRequest(request);
    }
}
