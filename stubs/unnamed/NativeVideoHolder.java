// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (NativeVideoHolder): the members the app's adapter pieces use.
package unnamed;

import java.util.function.Function;

/** A GDT native video's events to the mediation layer. */
public class NativeVideoHolder {
    public Function callback;
    public int clicks;

    public void onClicked() {
        clicks++;
    }
}
