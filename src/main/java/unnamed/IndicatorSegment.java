/*
 * Mutable holder of the colour one segment is drawn with.
 */
package unnamed;

/**
 * One drawn segment of an indeterminate progress indicator.
 */
public final class IndicatorSegment {
    public int color;
}
