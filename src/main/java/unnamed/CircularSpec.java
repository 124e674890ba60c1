/*
 * Mutable settings with no validation; durationScale starts at 1, the nominal animation speed.
 */
package unnamed;

/**
 * Appearance of a circular progress indicator as its animator reads it: the colours the segment
 * cycles through and the system's animator duration scale.
 */
public final class CircularSpec {
    public int[] indicatorColors;
    public float durationScale = 1.0f;
}
