/*
 * Immutable once built. Because state is typed as Object, readers cast it to whatever the request
 * code stored.
 */
package unnamed;

/**
 * The switch to apply: whether ads may run, whether it is the answer of a finished request rather
 * than the placeholder used while one is pending, and the answer's details.
 */
public final class AdSwitchResult {
    public final boolean adEnabled;
    public final boolean resolved;
    public final Object state;

    public AdSwitchResult(boolean adEnabled, boolean resolved, Object state) {
        this.adEnabled = adEnabled;
        this.resolved = resolved;
        this.state = state;
    }
}
