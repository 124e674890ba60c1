/*
 * State for one preloaded interstitial. It is created when the preload is requested and updated as
 * the ad loads and is used.
 */
package unnamed;

/**
 * The session's preloaded interstitial: its slot id, its adapter (TaggedCallbackAdapter 6), when it
 * was requested / loaded, whether it loaded, and whether it was used or let go.
 */
public final class PreloadedAd {
    public final TaggedCallbackAdapter adapter;
    public final String slotId;
    /**
     * These two are volatile because the load can be reported on another thread while the main
     * thread reads them.
     */
    public volatile long loadTime;
    public volatile boolean loaded;
    /**
     * Not volatile, so it is only safe to read and write from one thread.
     */
    public boolean consumed;

    public PreloadedAd(TaggedCallbackAdapter adapter, String slotId, long loadTime) {
        this.adapter = adapter;
        this.slotId = slotId;
        this.loadTime = loadTime;
    }
}
