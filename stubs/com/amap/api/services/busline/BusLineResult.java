// Stand-in for the AMap search SDK's BusLineResult: one page of a bus line search.
package com.amap.api.services.busline;

import java.util.List;

/** The lines of the requested page, one item per direction. */
public class BusLineResult {
    private final List<BusLineItem> busLines;

    public BusLineResult(List<BusLineItem> busLines) {
        this.busLines = busLines;
    }

    public List<BusLineItem> getBusLines() {
        return busLines;
    }
}
