// Stand-in for the GroMore mediation SDK (MediationAd): a plain ad service on this machine, no outside host.
package com.byazt.kwh;

/** Any loaded ad, seen through its mediation manager. */
public interface MediationAd {
    unnamed.AdShowResult getMediationManager();
}
