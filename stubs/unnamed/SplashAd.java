// Stand-in for the GroMore mediation SDK (SplashAd): a plain ad service on this machine, no outside host.
package unnamed;

import android.view.ViewGroup;

/** A loaded splash ad. */
public interface SplashAd {
    AdShowResult getMediationManager();

    void setInteractionListener(AdInteractionCallback callback);

    /** Shows the ad in the container; false when it can't. */
    boolean attachTo(ViewGroup container);
}
