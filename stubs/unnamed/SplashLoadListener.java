// Stand-in for the GroMore mediation SDK (SplashLoadListener): a plain ad service on this machine, no outside host.
package unnamed;

public interface SplashLoadListener extends LoadFailureListener {
    void onSplashLoaded(SplashAd ad);

    void onSplashRendered(SplashAd ad);
}
