// Stand-in for the GroMore mediation SDK (AdRequestOptions): a plain ad service on this machine, no outside host.
package unnamed;

import java.util.Map;

/** The mediation options of a reward or banner request. */
public final class AdRequestOptions {
    public boolean enabled;
    public boolean muted;
    public Map extras;
    public String name;
    public int flags;
    public float width;
    public float height;
    public String rewardName;
    public int rewardAmount;
    public float viewWidth;
    public float viewHeight;
}
