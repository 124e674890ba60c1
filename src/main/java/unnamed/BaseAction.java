/*
 * One abstract hook; subclasses put the work to run later in perform.
 */
package unnamed;

/**
 * A deferred action with no arguments.
 */
public abstract class BaseAction {
    public abstract void perform();
}
