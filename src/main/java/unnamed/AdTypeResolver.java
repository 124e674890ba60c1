/*
 * Both getters cast the router's target to AdConfig, so a router with any other target throws
 * ClassCastException.
 */
package unnamed;

/** Reads a request router (MediationAdRouter kind 2, target the AdConfig). */
public final class AdTypeResolver {
    private AdTypeResolver() {
    }

    public static int getType(MediationAdRouter router) {
        return ((AdConfig) router.target).type;
    }

    public static String getSlotId(MediationAdRouter router) {
        return ((AdConfig) router.target).slotId;
    }
}
