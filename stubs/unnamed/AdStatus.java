// Stand-in for the GroMore mediation SDK (AdStatus): a plain ad service on this machine, no outside host.
package unnamed;

/** A request's load status. */
public final class AdStatus {
    public static final int UNKNOWN = 0;

    private AdStatus() {
    }
}
