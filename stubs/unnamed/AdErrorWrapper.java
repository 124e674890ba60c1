// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (AdErrorWrapper): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.comm.util.AdError;

/** A GDT error as the mediation layer reads it: code and message, 80001 when there is none. */
public final class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        this.code = error != null ? error.getErrorCode() : 80001;
        this.message = error != null ? error.getErrorMsg() : "error is null";
    }
}
