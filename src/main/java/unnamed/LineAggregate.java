/*
 * Accumulator for one bus line while nearby stops are grouped. The keys set and the stops list are
 * filled together, and minDistance starts at Double.MAX_VALUE so any real distance is smaller.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.busline.BusLineItem;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One line while the nearby stops are grouped: its name, direction from the first item seen, the
 * stops gathered so far with their keys, and the distance of its nearest stop.
 */
public final class LineAggregate {
    public final String name;
    public final String direction;
    public final HashSet<String> keys = new HashSet<>();
    public final ArrayList<BusStopInfo> stops = new ArrayList<>();
    public double minDistance = Double.MAX_VALUE;

    public LineAggregate(TransitRepository repository, String name, BusLineItem item) {
        this.name = name;
        // The same "A → B" form and end-station fallbacks as the line detail search.
        String origin = TextUtils.isEmpty(item.getOriginatingStation()) ? "起点站" : item.getOriginatingStation();
        String terminal = TextUtils.isEmpty(item.getTerminalStation()) ? "终点站" : item.getTerminalStation();
        this.direction = origin + " → " + terminal;
    }
}
