// Stand-in for the AMap search SDK's BusLineSearch: finds bus lines by name within a city in the local data.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalTransitData;

/** The answer reaches the listener on the main thread; a query without a city or name gets 1901. */
public class BusLineSearch {
    private final BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) throws AMapException {
        LocalTransitData.checkPrivacy();
        if (query == null) {
            throw new AMapException("query is null", AMapException.CODE_AMAP_INVALID_PARAMS);
        }
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusLineAsyn() {
        OnBusLineSearchListener target = listener;
        LocalTransitData.post(() -> {
            BusLineResult result = LocalTransitData.get().searchLines(query);
            if (target != null) {
                target.onBusLineSearched(result, result == null ? AMapException.CODE_AMAP_INVALID_PARAMS : 1000);
            }
        });
    }

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int code);
    }
}
