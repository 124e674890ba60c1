// Stand-in for the GroMore mediation SDK (BannerLoadListener): a plain ad service on this machine, no outside host.
package unnamed;

public interface BannerLoadListener extends LoadFailureListener {
    void onBannerAdLoaded(com.byazt.kwh.c ad);
}
