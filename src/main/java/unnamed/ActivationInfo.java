/*
 * An immutable wrapper: the no-arg constructor gives a null event, and the other wraps the event
 * it is given.
 */
package unnamed;

/** What the event sink receives: an ad event, or nothing yet. */
public final class ActivationInfo {
    public final AdEvent event;

    public ActivationInfo() {
        this.event = null;
    }

    public ActivationInfo(AdEvent event) {
        this.event = event;
    }
}
