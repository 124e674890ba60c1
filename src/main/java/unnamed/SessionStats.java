/*
 * A mutable error counter that starts at zero, created for each session by
 * StatsReporter.initSession.
 */
package unnamed;

/** A player session's counts. */
public final class SessionStats {
    public long errorCount;
}
