/*
 * An immutable value object built once per request; the int arguments are boxed into Integer
 * fields, so those fields are never null.
 */
package unnamed;

/**
 * The device signals sent with the ad switch request; each flag is 1 or 0.
 */
public final class DeviceInfo {
    public final String oaid;
    public final Integer vpnOn;
    public final Integer devMode;
    public final Integer usbMode;
    public final Integer noSim;
    public final Integer privacyRead;
    public final Integer chargingFull;
    public final Integer screenshot;
    public final Integer screenRecord;

    /**
     * The argument order must match the field order exactly, because eight ints in a row let a
     * swapped pair compile without complaint.
     */
    public DeviceInfo(String oaid, int vpnOn, int devMode, int usbMode, int noSim, int privacyRead, int chargingFull, int screenshot, int screenRecord) {
        this.oaid = oaid;
        this.vpnOn = vpnOn;
        this.devMode = devMode;
        this.usbMode = usbMode;
        this.noSim = noSim;
        this.privacyRead = privacyRead;
        this.chargingFull = chargingFull;
        this.screenshot = screenshot;
        this.screenRecord = screenRecord;
    }
}
