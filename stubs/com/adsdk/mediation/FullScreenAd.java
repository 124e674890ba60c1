// Stand-in for the GroMore mediation SDK's full-screen video ad: types and the members the app's code calls.
package com.adsdk.mediation;

import unnamed.AdShowResult;

public interface FullScreenAd {
    AdShowResult getMediationManager();
}
