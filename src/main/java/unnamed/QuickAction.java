/*
 * Immutable holder for the view id of one quick action.
 */
package unnamed;

/** A quick action of the trip tab, named by the id of its view. */
public final class QuickAction {
    public final int id;

    public QuickAction(int id) {
        this.id = id;
    }
}
