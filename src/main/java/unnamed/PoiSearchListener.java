/*
 * Handles an AMap POI search around a center point. It keeps named points whose distance from the
 * center is at most 1000, drops points with the same normalized name and rounded position, sorts
 * the rest by the key DoubleKeySelector(2) extracts, and keeps at most 20. With a city it starts
 * one station search per kept stop, all sharing one StationSearchTask. Without a city it groups
 * lines from the stops directly. Paths that finish in this method report to the callback through
 * postBusInfo.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public final class PoiSearchListener implements PoiSearchV2.OnPoiSearchListener {
   public final TransitRepository repository;
   public final LatLonPoint center;
   public final Context context;
   public final String city;
   public final BusInfoRecord callback;

   public PoiSearchListener(TransitRepository repository, LatLonPoint center, Context context, LocationData config, String city, BusInfoRecord callback) {
      this.repository = repository;
      this.center = center;
      this.context = context;
      this.city = city;
      this.callback = callback;
   }

   @Override
   public final void onPoiItemSearched(PoiItemV2 item, int code) {
   }

   @Override
   public final void onPoiSearched(PoiResultV2 result, int code) {
      BusInfoRecord callback = this.callback;
      TransitRepository repository = this.repository;
      // Only code 1000 with a non-empty POI list is processed; any other case falls through to the
      // no-results message at the end.
      if(code == 1000 && result != null && result.getPois() != null && !result.getPois().isEmpty()) {
         ArrayList<PoiItemV2> pois = result.getPois();
         ArrayList stops = new ArrayList();
         HashSet keys = new HashSet();

         for(int i = 0; i < pois.size(); ++i) {
            PoiItemV2 poi = pois.get(i);
            // Points without a title or coordinates are skipped, as are NaN distances and
            // distances over 1000.
            if(poi != null && !TextUtils.isEmpty(poi.getTitle()) && poi.getLatLonPoint() != null) {
               double distance = LocationUtils.distanceBetween(this.center, poi.getLatLonPoint());
               if(!Double.isNaN(distance) && distance <= 1000.0D) {
                  // Same name at nearly the same spot counts once.
                  String key = TransitRepository.normalizeName(poi.getTitle()) + "_"
                        + Math.round(poi.getLatLonPoint().getLatitude() * 100000.0D) + "_"
                        + Math.round(poi.getLatLonPoint().getLongitude() * 100000.0D);
                  // Coordinates are rounded to the fifth decimal: latitude 31.123456 gives
                  // 3112346, so two same-named points that round alike share a key and only the
                  // first is kept.
                  if(!keys.contains(key)) {
                     keys.add(key);
                     // Each stop starts with an empty line list.
                     stops.add(new NearbyLineGroup(poi.getTitle(), poi.getLatLonPoint(), distance, Collections.emptyList()));
                  }
               }
            }
         }

         // Sorts ascending by the double key chosen by DoubleKeySelector(2).
         Collections.sort(stops, Comparator.comparingDouble(new DoubleKeySelector(2)));
         List nearest;
         if(stops.size() > 20) {
            // Keeps the first 20 after sorting, copied out of the full list before being wrapped
            // as unmodifiable.
            nearest = Collections.unmodifiableList(new ArrayList(stops.subList(0, 20)));
         } else {
            nearest = Collections.unmodifiableList(stops);
         }

         // An empty list here means every POI was filtered out, which also ends in the no-results
         // message.
         if(!nearest.isEmpty()) {
            Context context = this.context;
            String city = this.city;
            // Without a city no station search runs. Lines come from groupNearbyLines on the kept
            // stops alone, and a message is sent if none are found.
            if(TextUtils.isEmpty(city)) {
               List lines = repository.groupNearbyLines(nearest);
               if(lines.isEmpty()) {
                  repository.postBusInfo(callback, "当前城市未知，无法加载附近公交线路", Collections.emptyList());
                  return;
               }

               repository.postBusInfo(callback, "高德附近1公里公交信息", lines);
               return;
            }

            // The task is created with the number of kept stops.
            StationSearchTask task = new StationSearchTask(repository, this.center, nearest.size(), callback);

            // Each stop gets its own search, and all of them report into the same task.
            for(Object item : nearest) {
               NearbyLineGroup stop = (NearbyLineGroup)item;

               try {
                  repository.searchStations(context, this.center, city, stop, task);
               } catch (AMapException | RuntimeException e) {
                  // A stop whose search throws is still added and finished through finishOne,
                  // like a completed one.
                  task.results.add(stop);
                  task.finishOne();
               }
            }

            return;
         }
      }

      repository.postBusInfo(callback, "高德附近公交站暂无结果", Collections.emptyList());
   }
}
