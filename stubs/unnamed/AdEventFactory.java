// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (AdEventFactory): the members the app's adapter pieces use.
package unnamed;

import android.util.SparseArray;

/** Fills an event payload: the event code under its key, the result type under its key. */
public final class AdEventFactory {
    private AdEventFactory() {
    }

    public static void putEvent(int code, SparseArray array, int codeKey, int typeKey, Class type) {
        array.put(codeKey, code);
        array.put(typeKey, type);
    }
}
