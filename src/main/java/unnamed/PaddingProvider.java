/*
 * Supplies start and end padding values.
 */
package unnamed;

/** An extended FAB size's padding. */
public interface PaddingProvider {
    int getPaddingStart();

    int getPaddingEnd();
}
