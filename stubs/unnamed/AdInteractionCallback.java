// Stand-in for the GroMore mediation SDK (AdInteractionCallback): a plain ad service on this machine, no outside host.
package unnamed;

/** A shown splash, full-screen or reward ad's events. */
public interface AdInteractionCallback {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
