/*
 * Holds one ad event for posting: the kind and event are fixed at construction, while the code id,
 * category and failure details are filled in afterwards.
 */
package unnamed;

/**
 * One ad event for the event sink: the ad kind (2 reward, 5 full screen, 6 banner), the event
 * (1 request, 12 failure), the code id, the category, and a failure's code and text.
 */
public final class AdEvent {
    public final int adKind;
    public final int event;
    public String codeId;
    public int category;
    public int errorCode;
    public String errorMessage;

    public AdEvent(int adKind, int event) {
        this.adKind = adKind;
        this.event = event;
    }

    @Override
    public String toString() {
        // The error part is added only when a message or a nonzero code is set, so code 0 with a
        // null message adds nothing.
        return "kind=" + adKind + " event=" + event + " category=" + category + " codeId=" + codeId
                + (errorMessage != null || errorCode != 0 ? " error=" + errorCode + " " + errorMessage : "");
    }
}
