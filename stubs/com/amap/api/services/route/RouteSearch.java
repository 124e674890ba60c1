// Stand-in for the AMap search SDK's RouteSearch: bus routes between two points planned over the local data (walk, one line or one transfer, walk).
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalTransitData;

/** Only bus routes are planned; the answer reaches the listener on the main thread. */
public class RouteSearch {
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        LocalTransitData.checkPrivacy();
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** A query without both points gets 1901; no route found is 1000 with no paths. */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        OnRouteSearchListener target = listener;
        LocalTransitData.post(() -> {
            BusRouteResult result = LocalTransitData.get().planBusRoutes(query);
            if (target != null) {
                target.onBusRouteSearched(result, result == null ? AMapException.CODE_AMAP_INVALID_PARAMS : 1000);
            }
        });
    }

    /** The start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /**
     * A bus route request: the ends, the preference mode, the city (empty: every city) and whether
     * night buses count. Routes are always ranked for comfort (mode 4), and the data has no
     * timetable, so the mode and the night flag change nothing.
     */
    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final String city;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.city = city;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public String getCity() {
            return city;
        }

        /** Routes always carry their stations and shapes here. */
        public void setExtensions(String extensions) {
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);
    }
}
