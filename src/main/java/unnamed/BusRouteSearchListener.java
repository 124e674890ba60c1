/*
 * Turns an AMap bus route search result into TransitRoute plans for the given city. It then posts
 * them to the callback on the repository's main handler, or posts an empty-result message instead.
 * Each path's steps become walk and bus-line segments and a polyline, built with TransitRepository
 * helpers. Paths with at least one segment become bus plans. A second pass copies each bus plan
 * under a new id with a label added to its subtitle. Favourite flags come from the repository's
 * favoriteIds set for each final id. The drive, ride and walk callbacks do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class BusRouteSearchListener implements RouteSearch.OnRouteSearchListener {
    public final TransitRepository repository;
    public final RouteCallback callback;
    public final String city;

    public BusRouteSearchListener(TransitRepository repository, RouteCallback callback, String city) {
        super();
        this.repository = repository;
        this.callback = callback;
        this.city = city;
    }

    @Override
    public final void onBusRouteSearched(BusRouteResult result, int errorCode) {
        TransitRepository repository = this.repository;
        String city = this.city;
        RouteCallback callback = this.callback;
        // Anything but errorCode 1000 with a non-empty path list ends here.
        if(errorCode != 1000 || result == null || result.getPaths() == null || (result.getPaths().isEmpty())) {
            // The log records the error code, whether the result was null, and the path count,
            // which is 0 when the result or its path list is null.
            StringBuilder builder = StringHelper.builderOf("amap route empty preference=", "COMFORTABLE", ", city=", city, ", errorCode=");
            builder.append(errorCode);
            builder.append(", resultNull=");
            builder.append(result == null);
            builder.append(", pathCount=");
            builder.append(result != null && result.getPaths() != null ? result.getPaths().size() : 0);
            Log.w("TransitRepository", builder.toString());
            repository.postEmptyStationResult(callback, "高德路线暂无结果");
            return;
        }

        HashSet favoriteIds = repository.favoriteIds;
        ArrayList plans = new ArrayList();
        ArrayList busPlans = new ArrayList();
        // Counts only paths that produced segments, so ids stay consecutive. For example, if paths
        // 0 and 2 have segments and path 1 has none, the ids are amap_bus_0 and amap_bus_1.
        int busIndex = 0;
        for (BusPath path : result.getPaths()) {
            ArrayList segments = new ArrayList();
            ArrayList points = new ArrayList();
            ArrayList lineNames = new ArrayList();
            if(path.getSteps() != null) {
                for (BusStep step : path.getSteps()) {
                    RouteBusWalkItem walk = step.getWalk();
                    // Walks with distance 0 or less are skipped. The walk's origin and destination
                    // go into the whole path's points, while the walk segment gets its own empty
                    // point list.
                    if(walk != null && !(walk.getDistance() <= 0.0F)) {
                        ArrayList walkPoints = new ArrayList();
                        TransitRepository.addPolylinePoint(points, walk.getOrigin());
                        TransitRepository.addPolylinePoint(points, walk.getDestination());
                        segments.add(new RouteOption(1, "步行", "步行至换乘点", TransitRepository.formatRouteDuration(walk.getDuration()), TransitRepository.formatDistance(walk.getDistance()), walkPoints));
                    }

                    List<RouteBusLineItem> busLines = step.getBusLines();
                    // Adds every line of a non-empty busLines list, and otherwise falls back to
                    // the step's single getBusLine().
                    if(busLines != null && !(busLines.isEmpty())) {
                        for (RouteBusLineItem line : busLines) {
                            TransitRepository.addRouteSegment(line, segments, points, lineNames);
                        }
                    }
                    else {
                        TransitRepository.addRouteSegment(step.getBusLine(), segments, points, lineNames);
                    }
                }
            }

            if(!segments.isEmpty()) {
                // Joins the line names with " + ", so ["1路", "2路"] gives "1路 + 2路"; with no names
                // a fixed title is used.
                String title = lineNames.isEmpty() ? "公交地铁方案" : TextUtils.join(" + ", lineNames);
                // Lowercasing "BUS" in Locale.ROOT gives ids such as amap_bus_0.
                String planId = "amap_" + "BUS".toLowerCase(Locale.ROOT) + "_" + busIndex;
                // The fare rounds the cost to a whole number and clamps negatives to 0. For
                // example, a cost of 3.6 gives "约 4元", and -1 gives "约 0元".
                busPlans.add(new TransitRoute(planId, 1, title, segments.size() + " 段出行", TransitRepository.formatRouteDuration(path.getDuration()), TransitRepository.formatDistance(path.getDistance()), "约 " + Math.max(0, Math.round(path.getCost())) + "元", "步行 ".concat(TransitRepository.formatDistance(path.getWalkDistance())), segments, points, favoriteIds.contains(planId)));
                busIndex++;
            }
        }

        int publicIndex = 0;
        // Copies each bus plan, keeping its title, times, fare, segments and points, under the id
        // amap_public_comfortable_N.
        for (Iterator iterator = Collections.unmodifiableList(busPlans).iterator(); iterator.hasNext();) {
            TransitRoute plan = (TransitRoute) iterator.next();
            String planId = "amap_public_" + "COMFORTABLE".toLowerCase(Locale.ROOT) + "_" + publicIndex;
            // The argument is the constant 1 on every pass. An ordinal of 1 picks the first label,
            // 2 the second, and anything else the third.
            int ordinal = StringHelper.ordinalOf(1);
            String label = ordinal != 1 ? (ordinal != 2 ? "最舒适" : "最少换乘") : "少走路";
            // The favourite flag is looked up again for the new id, so only favourites stored
            // under amap_public ids are marked.
            plans.add(new TransitRoute(planId, 1, plan.title, new StringBuilder().append(label).append(" · ").append(plan.subtitle).toString(), plan.duration, plan.distance, plan.fare, plan.walkInfo, plan.segments, plan.points, favoriteIds.contains(planId)));
            publicIndex++;
        }

        List resultPlans = Collections.unmodifiableList(plans);
        if(!resultPlans.isEmpty()) {
            // Posting on mainHandler runs the CallbackTask, built with mode 3, on that handler's
            // thread.
            repository.mainHandler.post(new CallbackTask(repository, resultPlans, callback, "高德路线规划", 3));
            return;
        }

        // Reached only when no path produced any segment.
        Log.w("TransitRepository", "amap route parsed empty preference=" + "COMFORTABLE" + ", city=" + city + ", pathCount=" + result.getPaths().size());
        repository.postEmptyStationResult(callback, "高德返回路线但本地解析为空");
    }

    @Override  // com.amap.api.services.route.RouteSearch$OnRouteSearchListener
    public final void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override  // com.amap.api.services.route.RouteSearch$OnRouteSearchListener
    public final void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    @Override  // com.amap.api.services.route.RouteSearch$OnRouteSearchListener
    public final void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }
}
