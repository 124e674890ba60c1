/*
 * Mutable holder of one AdLifecycle reference, which is null until a caller assigns it.
 */
package unnamed;

/** What the decibel screen's messages go through: the lifecycle whose router is the screen. */
public final class DecibelHolder {
    public AdLifecycle lifecycle;
}
