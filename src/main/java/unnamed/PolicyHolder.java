/*
 * Holds one object reference for the screen that a feedback answer returns to.
 */
package unnamed;

/**
 * Holds the screen a feedback answer goes back to.
 */
public final class PolicyHolder {
    public final Object target;

    public PolicyHolder(Object target) {
        this.target = target;
    }
}
