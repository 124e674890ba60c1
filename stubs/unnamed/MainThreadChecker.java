// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (MainThreadChecker): the members the app's adapter pieces use.
package unnamed;

import android.content.Context;
import android.util.Log;

/** Reports an SDK object made off the SDK's main thread. */
public final class MainThreadChecker {
    private MainThreadChecker() {
    }

    public static void onWrongThread(Context context, String className) {
        Log.w("TMe", className + " created off gm_t_main on " + Thread.currentThread().getName());
    }
}
