// Stand-in for the GroMore mediation SDK (LoadFailureListener): a plain ad service on this machine, no outside host.
package unnamed;

/** The failure every load listener hears. */
public interface LoadFailureListener {
    void onLoadFailed(int code, String message);
}
