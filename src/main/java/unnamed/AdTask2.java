/*
 * Four int getters that describe one size.
 */
package unnamed;

/** A size an extended FAB takes: width, height and its start and end padding. */
public interface AdTask2 {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();
}
