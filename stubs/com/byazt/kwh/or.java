// Stand-in for the GroMore mediation SDK (or): a plain ad service on this machine, no outside host.
package com.byazt.kwh;

import android.app.Activity;

/** A loaded full-screen video ad. */
public interface or {
    unnamed.AdShowResult getMediationManager();

    void setInteractionListener(unnamed.AdInteractionCallback callback);

    void show(Activity activity);
}
