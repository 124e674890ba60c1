/*
 * An immutable request token that remembers only the object that issued it, set once at
 * construction.
 */
package unnamed;

/** A manifest config request; its owner is the ManifestConfig that asked. */
public final class ConfigRequest {
    public final Object owner;

    public ConfigRequest(Object owner) {
        this.owner = owner;
    }
}
