/*
 * An AdSource subclass whose constructor takes an owner but keeps nothing.
 */
package unnamed;

/**
 * The source of one holder.
 */
public final class AdSourceHolder extends AdSource {
    public AdSourceHolder(BaseAdSource owner) {
    }
}
