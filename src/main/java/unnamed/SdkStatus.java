/*
 * A singleton whose isReady forwards to the ad manager's shared sdk object.
 */
package unnamed;

/** Whether the ad SDK has started and can load ads. */
public final class SdkStatus {
    public static final SdkStatus INSTANCE = new SdkStatus();

    private SdkStatus() {
    }

    public boolean isReady() {
        return AdManager2.sdk.qu();
    }
}
