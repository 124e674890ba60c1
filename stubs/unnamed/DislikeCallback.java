// Stand-in for the GroMore mediation SDK (DislikeCallback): a plain ad service on this machine, no outside host.
package unnamed;

/** An express ad's dislike callback. */
public interface DislikeCallback {
}
