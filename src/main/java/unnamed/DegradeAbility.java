/*
 * Two fallback modes: SINGLE has ordinal 0 and INTERRUPT_IO has ordinal 1.
 */
package unnamed;

/**
 * Whether a map SDK request may fall back to another route when the first fails.
 */
public enum DegradeAbility {
    SINGLE, INTERRUPT_IO
}
