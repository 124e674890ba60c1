// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (AdInteractionListener): the members the app's adapter pieces use.
package unnamed;

import com.kwad.sdk.api.KsFeedAd;

/** A Kuaishou feed ad's interactions, for its mediation-layer ad. */
public class AdInteractionListener implements KsFeedAd.AdInteractionListener {
    public AdInteractionListener(NativeAdData ad) {
    }
}
