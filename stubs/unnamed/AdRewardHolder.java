// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (AdRewardHolder): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/** A loaded GDT reward video in the mediation layer. */
public class AdRewardHolder {
    public final int kind;
    public RewardVideoAD ad;
    public Function callback;

    public AdRewardHolder(int kind) {
        this.kind = kind;
    }
}
