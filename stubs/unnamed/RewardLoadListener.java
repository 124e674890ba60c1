// Stand-in for the GroMore mediation SDK (RewardLoadListener): a plain ad service on this machine, no outside host.
package unnamed;

public interface RewardLoadListener extends LoadFailureListener {
    void onRewardAdLoaded(com.byazt.kwh.LoadedRewardAd ad);

    void onRewardAdCached(com.byazt.kwh.LoadedRewardAd ad);
}
