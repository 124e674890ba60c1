// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (RewardVideoHolder): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/** A GDT reward video load in the mediation layer. */
public class RewardVideoHolder {
    public Function callback;
    public AdRewardHolder rewardHolder;
    public RewardVideoAD ad;
}
