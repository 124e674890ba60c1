// Stand-in for the GroMore mediation SDK (AdRequestParams): a plain ad service on this machine, no outside host.
package unnamed;

/** A reward or banner request; the banner names its code id slotId, the reward codeId. */
public final class AdRequestParams {
    public String slotId;
    public String codeId;
    public int adCount;
    public boolean deepLinkSupported;
    public boolean supportDeepLink;
    public boolean extraFlag;
    public boolean supportRenderControl;
    public int widthPx;
    public int heightPx;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public String extraData;
    public String userId;
    public int orientation;
    public boolean isExpress;
    public String rewardName;
    public int rewardAmount;
    public String mediaExtra;
    public String creativeId;
    public String extraPayload;
    public String bidAdm;
    public int adType;
    public String adId;
    public String ext;
    public int status;
    public String extraInfo;
    public int loadType;
    public AdRequestOptions options;
    public String primeRit;
    public int loadSequence;
    public String userData;
    public int nativeAdType;
    public boolean autoPlay;
    public String requestTag;
    public int requestTimeout;
    public AdRequestOptions mediationOptions;
}
