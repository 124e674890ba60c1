// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (VideoAdBridge): the members the app's adapter pieces use.
package unnamed;

import java.util.function.Function;

/** A GDT video ad's events to the mediation layer. */
public class VideoAdBridge {
    public Function callback;
    public int clicks;

    public void dispatchClick() {
        clicks++;
    }
}
