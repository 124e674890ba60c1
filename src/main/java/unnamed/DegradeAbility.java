package unnamed;

/**
 * Whether a map SDK request may fall back to another route when the first fails.
 */
public enum DegradeAbility {
    NEVER, SINGLE, INTERRUPT_IO
}
