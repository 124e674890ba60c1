// Stand-in for the GroMore mediation SDK (EcpmInfo): a plain ad service on this machine, no outside host.
package unnamed;

import java.util.Map;

/** The price of one shown ad, taken from the stand-in's settings in {@link AdManager2}. */
public final class EcpmInfo {
    private final String requestId;
    private final String slotId;
    /**
     * Each value is copied from the settings in AdManager2 when this object is made, so later
     * changes to those settings don't reach an ad already priced; the real SDK reports the shown
     * ad's own price instead.
     */
    private final String ecpm = AdManager2.ecpm;
    private final String sdkName = AdManager2.sdkName;
    private final String customSdkName = AdManager2.customSdkName;
    private final String subChannel = AdManager2.subChannel;
    private final String ritType = AdManager2.ritType;
    private final String segmentId = AdManager2.segmentId;
    private final String abTestId = AdManager2.abTestId;
    private final String scenarioId = AdManager2.scenarioId;
    private final String levelTag = AdManager2.levelTag;
    private final Integer reqBiddingType = AdManager2.reqBiddingType;

    EcpmInfo(String requestId, String slotId) {
        this.requestId = requestId;
        this.slotId = slotId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getCustomSdkName() {
        return customSdkName;
    }

    public String getRitType() {
        return ritType;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getLevelTag() {
        return levelTag;
    }

    public Integer getReqBiddingType() {
        return reqBiddingType;
    }

    public Map getCustomData() {
        return null;
    }
}
