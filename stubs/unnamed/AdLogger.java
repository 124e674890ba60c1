// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (AdLogger): the members the app's adapter pieces use.
package unnamed;

import android.util.Log;

/** The adapters' log; off unless the mediation layer turns it on. */
public final class AdLogger {
    public static boolean enabled;

    private AdLogger() {
    }

    public static void log(String message) {
        if (enabled) {
            Log.d("TMe", message);
        }
    }
}
