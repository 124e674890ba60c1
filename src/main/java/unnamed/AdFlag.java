/*
 * A mutable holder shared between a show's loader and its result handler.
 */
package unnamed;

/** The handle of a show's load: the ad once loadAd returned it, and whether it was called off. */
public final class AdFlag {
    public AdWrapper ad;
    public boolean cancelled;

    /** Lets go of the ad. */
    public static void release(AdFlag flag) {
        // Only the ad is dropped; cancelled keeps its value.
        flag.ad = null;
    }
}
