/*
 * One class holds two shapes: the request constructor leaves code 0 and message null, while the
 * failure constructor leaves type 0 and slotId null and drops subCode.
 */
package unnamed;

/**
 * An ad request (type: 1 splash, 2 reward, 3 interstitial, 4 banner, 5 feed, 6 draw; the slot's
 * code id, null for the configured one) or a failure (code, message).
 */
public final class AdConfig {
    public final int type;
    public final String slotId;
    public final int code;
    public final String message;

    public AdConfig(int type, String slotId) {
        this.type = type;
        this.slotId = slotId;
        this.code = 0;
        this.message = null;
    }

    public AdConfig(int code, int subCode, String message) {
        this.type = 0;
        this.slotId = null;
        this.code = code;
        this.message = message;
    }
}
