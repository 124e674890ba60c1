/*
 * Four event callbacks; BannerListener forwards each one unchanged to the caller's wrapper.
 */
package unnamed;

/** A banner's events, as its load task's listener hears them. */
public interface BannerCallback {
    void onError(int code, String message);

    void onLoaded();

    void onShown();

    void onClicked();
}
