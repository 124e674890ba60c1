// Stand-in for the GroMore mediation SDK (DislikeCallback): a plain ad service on this machine, no outside host.
package unnamed;

/** Told when a person closes an express ad through its dislike menu. */
public interface DislikeCallback {
    void onSelected(int position, String reason);

    void onCancel();
}
