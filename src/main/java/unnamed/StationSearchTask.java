/*
 * Collects place results from one or more parallel map queries and hands them on once every query
 * has reported. The type chosen by the constructor decides the owner and callback classes and how
 * results are delivered: nearby stations, keyword station search, or nearby bus lines grouped by
 * the repository. Results are matched by type and name, and addResults and mergeResults differ
 * only in how they treat a match. Callers add results per query and then call finishOne for each
 * query.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StationSearchTask {
    public final int type;
    public final Object owner;
    public final ArrayList results;
    /**
     * Number of queries still outstanding; each finishOne takes one off, and delivery happens once
     * it reaches zero or below.
     */
    public int pending;
    public final Object callback;

    public StationSearchTask(NearbyStationsSearcher nearbyStationsSearcher, SearchCallback searchCallback, int pending) {
        this.type = 0;
        this.owner = nearbyStationsSearcher;
        this.results = new ArrayList<>();
        this.callback = searchCallback;
        this.pending = pending;
    }

    public StationSearchTask(NearbyStationsSearcher nearbyStationsSearcher, KeywordSearchCallback stationSearchCallback, int pending) {
        this.type = 1;
        this.owner = nearbyStationsSearcher;
        this.results = new ArrayList<>();
        this.callback = stationSearchCallback;
        this.pending = pending;
    }

    /**
     * Type 2 keeps the bus-info record as its callback; the point is not stored.
     */
    public StationSearchTask(TransitRepository transitRepository, LatLonPoint latLonPoint, int pending, BusInfoRecord busInfoRecord) {
        this.type = 2;
        this.owner = transitRepository;
        this.results = new ArrayList<>();
        this.pending = pending;
        this.callback = busInfoRecord;
    }

    // Adds every item whose type and name are not yet in the results.
    public void addResults(List list) {
        int size = list.size();
        outer: for (int i = 0; i < size; ++i) {
            PoiItem item = (PoiItem) list.get(i);
            ArrayList results = this.results;
            int count = results.size();
            int j = 0;
            while (j < count) {
                PoiItem existing = (PoiItem) results.get(j);
                ++j;
                // Matches on type and name; an earlier item with the same pair, even one from this
                // same list, keeps its place. Each stored name must be non-null.
                if (existing.type == item.type && existing.name.equals(item.name)) continue outer;
            }
            results.add(item);
        }
    }

    // Adds new items and replaces known ones that have no lines with ones that do.
    public void mergeResults(List list) {
        for (PoiItem item : (List<PoiItem>) list) {
            int index = -1;
            ArrayList results = this.results;
            for (int i = 0; i < results.size(); i++) {
                PoiItem existing = (PoiItem) results.get(i);
                if (existing.type == item.type && existing.name.equals(item.name)) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                results.add(item);
            } else if (hasLines(item) && !hasLines((PoiItem) results.get(index))) {
                results.set(index, item);
            }
        }
    }

    // Called once per finished query; delivers the results after the last one.
    public final void finishOne() {
        int type = this.type;
        ArrayList results = this.results;
        Object owner = this.owner;
        Object callback = this.callback;
        switch (type) {
            case 0: {
                // With pending 3, the third call delivers; with pending 0, the first call does,
                // and every call after the count is at or below zero delivers again.
                if (--this.pending <= 0) {
                    NearbyStationsSearcher searcher = (NearbyStationsSearcher) owner;
                    searcher.deliverNearbyResults(NearbyStationsSearcher.prepareResults(searcher, results), "高德附近站点", (SearchCallback) callback);
                }
                return;
            }
            case 1: {
                if (--this.pending <= 0) {
                    NearbyStationsSearcher searcher = (NearbyStationsSearcher) owner;
                    searcher.deliverSearchResults(NearbyStationsSearcher.prepareResults(searcher, results), "\u9ad8\u5fb7\u7ad9\u70b9\u641c\u7d22", (KeywordSearchCallback) callback);
                }
                return;
            }
            default: {
                BusInfoRecord record = (BusInfoRecord) callback;
                TransitRepository repository = (TransitRepository) owner;
                if (--this.pending <= 0) {
                    // The repository groups the collected places into lines; an empty grouping is
                    // posted with an empty list and its own message.
                    List list = repository.groupNearbyLines(results);
                    if (list.isEmpty()) {
                        repository.postBusInfo(record, "\u9ad8\u5fb7\u9644\u8fd1\u516c\u4ea4\u4fe1\u606f\u6682\u65e0\u7ebf\u8def", Collections.emptyList());
                    } else {
                        repository.postBusInfo(record, "\u9ad8\u5fb7\u9644\u8fd1" + "1" + "\u516c\u91cc\u516c\u4ea4\u4fe1\u606f", list);
                    }
                }
                return;
            }
        }
    }

    // True for a type 2 item that lists at least one real line.
    public boolean hasLines(PoiItem item) {
        // Only type 2 items are checked; empty strings and the two placeholder strings do not
        // count as lines.
        if (item.type == 2) {
            for (String line : (List<String>) item.lines) {
                if (TextUtils.isEmpty(line)) continue;
                if ("公交线路".equals(line)) continue;
                if ("暂无线路".equals(line)) continue;
                return true;
            }
        }
        return false;
    }
}
