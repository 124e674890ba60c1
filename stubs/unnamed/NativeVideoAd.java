// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (NativeVideoAd): the members the app's adapter pieces use.
package unnamed;

import java.util.function.Function;

/** A GDT native video ad in the mediation layer. */
public class NativeVideoAd {
    public Function callback;
    public int clicks;

    public void notifyClicked() {
        clicks++;
    }
}
