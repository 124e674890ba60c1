// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (SplashAdBridge): the members the app's adapter pieces use.
package unnamed;

/** A GDT splash video's log tag. */
public class SplashAdBridge {
    public String tag = "TMe";
}
