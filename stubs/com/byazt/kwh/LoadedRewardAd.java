// Stand-in for the GroMore mediation SDK (LoadedRewardAd): a plain ad service on this machine, no outside host.
package com.byazt.kwh;

import android.app.Activity;

/** A loaded reward video ad. */
public interface LoadedRewardAd {
    unnamed.AdShowResult getMediationManager();

    void setInteractionListener(unnamed.AdInteractionCallback callback);

    void show(Activity activity);
}
