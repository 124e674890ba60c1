// Stand-in for the GroMore mediation SDK (c): a plain ad service on this machine, no outside host.
package com.byazt.kwh;

import android.app.Activity;
import android.view.View;

/** A loaded express (banner) ad. */
public interface c {
    unnamed.AdShowResult getMediationManager();

    void destroy();

    void setExpressInteractionListener(unnamed.ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, unnamed.DislikeCallback callback);

    View getExpressAdView();
}
