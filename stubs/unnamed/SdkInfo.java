// Stand-in for the GroMore mediation SDK (SdkInfo): a plain ad service on this machine, no outside host.
package unnamed;

/** The name and version an SDK reports about itself. */
public final class SdkInfo {
    private final String sdkVersion;
    private final String product;

    public SdkInfo(String sdkVersion, String product) {
        this.sdkVersion = sdkVersion;
        this.product = product;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getProduct() {
        return product;
    }
}
