// Stand-in for the GroMore mediation SDK (AdRequestSlot): a plain ad service on this machine, no outside host.
package unnamed;

/** A splash or full-screen request. */
public final class AdRequestSlot {
    public String codeId;
    public int adCount;
    public boolean deepLinkEnabled;
    public boolean renderControlEnabled;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public String mediaExtra;
    public String userId;
    public int orientation;
    public boolean autoPlay;
    public String primeCodeId;
    public int loadSequence;
    public String adId;
    public String extInfo;
    public String userData;
    public String bidAdm;
    public int nativeAdType;
    public String creativeId;
    public String rewardName;
    public int loadType;
    public String abTestParams;
    public int rewardAmount;
    public MediationSlotConfig mediationSlot;
}
