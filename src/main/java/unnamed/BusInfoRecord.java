/*
 * Immutable link from a nearby bus info search back to the BusInfoActivity instance that receives
 * its line cards.
 */
package unnamed;

import com.fenrizo.project.ui.route.BusInfoActivity;

/**
 * Where a nearby bus info search delivers: the bus info page that waits for its line cards.
 */
public final class BusInfoRecord {
    public final BusInfoActivity activity;

    public BusInfoRecord(BusInfoActivity activity) {
        this.activity = activity;
    }
}
