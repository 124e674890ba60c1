// Stand-in for the AMap search SDK's BusStationSearch: finds stations by name in the local data, each with the lines that stop there.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalTransitData;

/** The answer reaches the listener on the main thread; a query without a name gets 1901. */
public class BusStationSearch {
    private final BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) throws AMapException {
        LocalTransitData.checkPrivacy();
        if (query == null) {
            throw new AMapException("query is null", AMapException.CODE_AMAP_INVALID_PARAMS);
        }
        this.query = query;
    }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusStationAsyn() {
        OnBusStationSearchListener target = listener;
        LocalTransitData.post(() -> {
            BusStationResult result = LocalTransitData.get().searchStations(query);
            if (target != null) {
                target.onBusStationSearched(result, result == null ? AMapException.CODE_AMAP_INVALID_PARAMS : 1000);
            }
        });
    }

    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int code);
    }
}
