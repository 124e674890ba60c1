/*
 * Abstract accessor; subclasses decide which AdSource getSource returns.
 */
package unnamed;

/**
 * A holder of data that hands out its source.
 */
public abstract class BaseAdSource {
    public abstract AdSource getSource();
}
