/*
 * A mutable holder whose stats field StatsReporter.initSession fills with a new SessionStats.
 */
package unnamed;

/** A player session's statistics holder. */
public final class SessionHolder {
    public Object stats;
}
