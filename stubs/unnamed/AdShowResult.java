// Stand-in for the GroMore mediation SDK (AdShowResult): a plain ad service on this machine, no outside host.
package unnamed;

/** An ad's mediation manager: the eCPM of the show, and teardown. */
public final class AdShowResult {
    private final String codeId;
    private final String requestId = java.util.UUID.randomUUID().toString();
    private EcpmInfo showEcpm;

    AdShowResult(String codeId) {
        this.codeId = codeId;
    }

    void markShown() {
        if (showEcpm == null) {
            showEcpm = new EcpmInfo(requestId, codeId);
        }
    }

    /** The eCPM of the show; null before the ad was shown. */
    public EcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /**
     * Empty in this stub, so nothing is released; the SDK's destroy releases the ad.
     */
    public void destroy() {
    }
}
