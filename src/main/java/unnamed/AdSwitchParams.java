/*
 * Mutable fields that are all null by default. The flags are boxed Integers, so null can mean not
 * set, distinct from 0.
 */
package unnamed;

/**
 * What a caller of the ad switch request may fix itself; a value left null is resolved from the
 * config or probed on the device.
 */
public final class AdSwitchParams {
    public String oaid;
    public String track;
    public String appMark;
    public String packageName;
    public String channel;
    public String appId;
    public Integer vpnOn;
    public Integer devMode;
    public Integer usbMode;
    public Integer noSim;
    public Integer privacyRead;
    public Integer chargingFull;
    public Integer screenshot;
    public Integer screenRecord;
}
