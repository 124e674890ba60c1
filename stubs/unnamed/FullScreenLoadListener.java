// Stand-in for the GroMore mediation SDK (FullScreenLoadListener): a plain ad service on this machine, no outside host.
package unnamed;

public interface FullScreenLoadListener extends LoadFailureListener {
    void onFullScreenAdLoaded(com.byazt.kwh.or ad);

    void onFullScreenAdCached(com.byazt.kwh.or ad);
}
