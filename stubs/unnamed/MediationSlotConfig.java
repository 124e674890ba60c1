// Stand-in for the GroMore mediation SDK (MediationSlotConfig): a plain ad service on this machine, no outside host.
package unnamed;

import java.util.Map;

/** The mediation options of a full-screen request. */
public final class MediationSlotConfig {
    public boolean muted;
    public Map extras;
    public String label;
    public int level;
    public float viewWidth;
    public float viewHeight;
}
