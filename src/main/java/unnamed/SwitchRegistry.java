/*
 * A single shared instance holds an int switch state that callers guard with the lock object.
 */
package unnamed;

/**
 * A device switch the ad switch request reports: state 1 is on. Guarded by lock.
 */
public final class SwitchRegistry {
    public static final SwitchRegistry INSTANCE = new SwitchRegistry();

    public final Object lock = new Object();
    public int state;
}
