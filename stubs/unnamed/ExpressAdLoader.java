// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (ExpressAdLoader): the members the app's adapter pieces use.
package unnamed;

import java.util.function.Function;

/** A GDT express ad load in the mediation layer. */
public class ExpressAdLoader {
    public Function callback;
}
