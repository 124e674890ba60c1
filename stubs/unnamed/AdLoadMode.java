// Stand-in for the GroMore mediation SDK (AdLoadMode): a plain ad service on this machine, no outside host.
package unnamed;

/** How a request loads. */
public final class AdLoadMode {
    public static final int LOAD = 1;

    private AdLoadMode() {
    }
}
