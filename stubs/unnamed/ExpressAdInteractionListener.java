// Stand-in for the GroMore mediation SDK (ExpressAdInteractionListener): a plain ad service on this machine, no outside host.
package unnamed;

/** An express (banner) ad's events. */
public interface ExpressAdInteractionListener {
    void onAdClicked();

    void onAdShow();
}
