/*
 * A single callback object implements several listener interfaces: station search, line search,
 * cancellation, confirmation and result-list callbacks. It holds an int tag and three untyped
 * slots (owner, extra, listener). Each callback casts those slots to the types it needs, so one
 * instance only works for the callback it was built for. For station searches, the tag picks one
 * of four branches. Every branch that returns normally calls finishOne on its StationSearchTask,
 * including when the search failed or came back empty. Line searches build at most two
 * TransitRoute entries, adding a reversed copy when only one survives, and post the result through
 * the repository's mainHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.os.CancellationSignal;
import androidx.transition.Transition;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.LatLonPoint;
import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BusSearchCallback implements ConfirmListener, BusStationSearch.OnBusStationSearchListener, BusLineSearch.OnBusLineSearchListener, CancellationSignal.OnCancelListener, ResultListListener
{
	public final int tag;
	public final Object owner;
	public final Object extra;
	public final Object listener;

	/**
	 * The slots are stored as given. Their meaning depends on which interface method is later
	 * invoked, and a mismatch surfaces as a ClassCastException in the matching callback.
	 */
	public BusSearchCallback(int tag, Object owner, Object extra, Object listener)
	{
		this.tag = tag;
		this.owner = owner;
		this.extra = extra;
		this.listener = listener;
	}


	@Override
	public void onCancel()
	{
		// For cancellation, the slots must hold a Runnable, a Transition and a Runnable, in that
		// order. They are passed straight to FragmentTransitionSupport.cancelTransition.
		FragmentTransitionSupport.cancelTransition((Runnable)this.owner, (Transition)this.extra, (Runnable)this.listener);
	}


	@Override
	public void onResults(ArrayList list)
	{
		LocationHelper locationHelper;
		Context hostContext;
		LocationResultListener resultListener;
		boolean isEmpty;
		LocationData locationData;
		locationHelper = (LocationHelper)this.owner;
		hostContext = (Context)this.extra;
		resultListener = (LocationResultListener)this.listener;
		isEmpty = list.isEmpty();
		// An empty result list makes the helper request the location again, with the same context
		// and listener.
		if(isEmpty) {
			locationHelper.requestLocation(hostContext, resultListener);
			return;
		}

		// A non-empty list delivers the fallback location wrapped in a ResultHolder with code 3.
		locationData = LocationHelper.fallbackLocation(hostContext);
		hostContext.getString(R.string.location_fallback);
		resultListener.deliver(new ResultHolder(3, locationData));
	}


	@Override
	public void onConfirm()
	{
		Activity activity = (Activity)this.extra;
		AuthorizationTarget target = (AuthorizationTarget)this.listener;
		AuthorizationRequest request = new AuthorizationRequest(1, 1, "YOUR_APP_ID");
		// If canRequest rejects the request, the fallback path runs and nothing is requested.
		if(!AuthorizationHelper.canRequest(activity, request, null)) {
			AuthorizationHelper.fallback(activity, target);
			return;
		}
		AuthorizationStep primaryStep = new AuthorizationStep(activity, target, 0);
		AuthorizationStep secondaryStep = new AuthorizationStep(activity, target, 1);
		// One AtomicBoolean is shared with the callback, along with both steps. The secondary step
		// (index 1) is passed before the primary step (index 0).
		AtomicBoolean handled = new AtomicBoolean(false);
		AuthorizationHelper.request(activity, request, new AuthorizationCallback(handled, secondaryStep, primaryStep));
	}


	/**
	 * 公交线路查询回调
	 * code : 1000代表成功
	 */
	@Override
	public void onBusLineSearched(BusLineResult busLineResult, int code) {
		// Here the slots hold the repository, the raw query text and the result listener. The
		// repository's favoriteIds set marks each built route as a favourite.
		TransitRepository transitRepository = (TransitRepository) owner;
		String originalQuery = (String) extra;
		CityChangeListener disposable = (CityChangeListener) listener;
		HashSet favoriteIds = transitRepository.favoriteIds;
		// A non-1000 code, a null result or an empty line list all go to postEmptyStationResult
		// with a fixed message, and return before anything is posted to mainHandler.
		if (code != 1000 || busLineResult == null || busLineResult.getBusLines() == null || busLineResult.getBusLines().isEmpty()) {
			transitRepository.postEmptyStationResult(disposable, "高德线路暂无结果");
			return;
		}

		List<BusLineItem> amapLines = busLineResult.getBusLines();
		ArrayList<TransitRoute> matchedLines = new ArrayList<>();
		ArrayList<TransitRoute> relatedLines = new ArrayList<>();
		String normalizedQuery = TransitRepository.normalizeName(originalQuery);
		HashSet<String> seenLineKeys = new HashSet<>();

		// Null or unnamed lines are skipped. Each remaining line becomes one TransitRoute and is
		// sorted into matched or related, after a duplicate check.
		for (BusLineItem amapLine : amapLines) {
			if (amapLine == null || TextUtils.isEmpty(amapLine.getBusLineName())) {
				continue;
			}
			String rawLineName = amapLine.getBusLineName();
			String lineName = TransitRepository.trimLineName(rawLineName);
			String baseLineName = TransitRepository.trimLineName(rawLineName);
			// The id comes from AMap's line id when present. Otherwise it is the decimal hashCode
			// of base name + origin + terminal, which may be negative. Either way, the same line
			// gives the same id on every search, so the favourites lookup keeps working.
			String stableLineId = "amap_bus_line_" + (
					TextUtils.isEmpty(amapLine.getBusLineId())
							? String.valueOf((baseLineName + amapLine.getOriginatingStation() + amapLine.getTerminalStation()).hashCode())
							: amapLine.getBusLineId()
			);
			// Missing endpoint names are replaced by fixed placeholder labels, so the "A → B"
			// direction text is never built from empty parts.
			String departureName = TextUtils.isEmpty(amapLine.getOriginatingStation()) ? "起点站" : amapLine.getOriginatingStation();
			String destinationName = TextUtils.isEmpty(amapLine.getTerminalStation()) ? "终点站" : amapLine.getTerminalStation();
			ArrayList<StationInfo> stops = new ArrayList<>();
			if (amapLine.getBusStations() != null) {
				for (BusStationItem baseStation : amapLine.getBusStations()) {
					TransitRepository.addStation(baseStation, stops);
				}
			}
			ArrayList polylinePoints = new ArrayList<>();
			if (amapLine.getDirectionsCoordinates() != null) {
				for (LatLonPoint point : amapLine.getDirectionsCoordinates()) {
					TransitRepository.addPolylinePoint(polylinePoints, point);
				}
			}
			String amapType = amapLine.getBusLineType();
			String normalizedLineName = TransitRepository.normalizeName(baseLineName);
			String normalizedAmapType = TransitRepository.normalizeName(amapType);
			// Type 2 is chosen when the line name or AMap's type text mentions metro or rail (地铁,
			// 轨道, 轨道交通); otherwise it is 1. The single segment's mode follows the type: 3 for type
			// 2, else 2.
			int type = (normalizedLineName.contains("轨道交通") || normalizedLineName.contains("地铁") || normalizedAmapType.contains("地铁") || normalizedAmapType.contains("轨道")) ? 2 : 1;
			int segmentMode = type == 2 ? 3 : 2;
			ArrayList<RouteOption> segments = new ArrayList<>();
			// The one segment spans the whole line, with all its stops and the same distance text
			// as the route.
			segments.add(new RouteOption(segmentMode, baseLineName, departureName + " → " + destinationName, "实时公交", TransitRepository.formatDistance(amapLine.getDistance()), stops));
			// For the fare, a price of 0 or less shows a fixed notice. A positive price is rounded
			// to whole yuan, so 1.6 becomes "约 2元".
			TransitRoute busLine = new TransitRoute(
					stableLineId,
					type,
					baseLineName,
					departureName + " → " + destinationName,
					"实时公交",
					TransitRepository.formatDistance(amapLine.getDistance()),
					amapLine.getTotalPrice() <= 0F ? "票价以站点公示为准" : String.format(Locale.CHINA, "约 %.0f元", amapLine.getTotalPrice()),
					"站点 " + stops.size() + " 个",
					segments,
					polylinePoints,
					favoriteIds.contains(stableLineId)
			);
			// The dedup key is the normalised name plus the normalised direction. A repeat in the
			// same direction is dropped, while the opposite direction has a different key and is
			// kept.
			String dedupKey = TransitRepository.normalizeName(baseLineName) + "_" + TransitRepository.normalizeName(departureName + " → " + destinationName);
			if (seenLineKeys.contains(dedupKey)) {
				continue;
			}
			seenLineKeys.add(dedupKey);
			String normalizedName = TransitRepository.normalizeName(lineName);
			// A line matches when either normalised name contains the other. If the normalised
			// query is empty, every line matches, because contains("") is true.
			if (normalizedName.contains(normalizedQuery) || normalizedQuery.contains(normalizedName)) {
				matchedLines.add(busLine);
			} else {
				relatedLines.add(busLine);
			}
			// The loop stops once two lines have matched. Related lines are used only when nothing
			// matched at all.
			if (matchedLines.size() >= 2) {
				break;
			}
		}

		List<TransitRoute> finalLines = !matchedLines.isEmpty() ? Collections.unmodifiableList(matchedLines) : (relatedLines.size() > 2 ? Collections.unmodifiableList(new ArrayList<>(relatedLines.subList(0, 2))) : Collections.unmodifiableList(relatedLines));
		if (finalLines.isEmpty()) {
			transitRepository.postEmptyStationResult(disposable, "高德线路暂无结果");
			return;
		}
		// A single result gets a reversed copy for the opposite direction
		if (finalLines.size() == 1) {
			ArrayList<TransitRoute> oneWayLines = new ArrayList<>();
			oneWayLines.add(finalLines.get(0));
			TransitRoute source = finalLines.get(0);
			List<RouteOption> sourceSegments = source.segments;
			String baseLineId = source.id;
			RouteOption sourceSegment = null;
			// The code prefers the first segment whose mode is not 1 and falls back to the first
			// segment. Routes built above have a single segment of mode 2 or 3.
			for (RouteOption segment : sourceSegments) {
				if (segment.mode != 1) {
					sourceSegment = segment;
					break;
				}
			}
			if (sourceSegment == null && !sourceSegments.isEmpty()) {
				sourceSegment = sourceSegments.get(0);
			}
			ArrayList<StationInfo> reversedStops = new ArrayList<>();
			if (sourceSegment != null) {
				reversedStops.addAll(sourceSegment.stops);
				// Reversing the stops gives the return trip. Stops A, B, C become C, B, A, so the
				// direction text reads "C → A".
				Collections.reverse(reversedStops);
			}
			// The points are copied before reversing, so the source route keeps its original point
			// order.
			List reversedPoints = new ArrayList<>(source.points);
			Collections.reverse(reversedPoints);
			String reversedOrigin = reversedStops.isEmpty() ? "终点站" : reversedStops.get(0).name;
			// With fewer than two stops, the destination falls back to a fixed label instead of
			// repeating the origin stop.
			String reversedDestination = reversedStops.size() < 2 ? "起始站" : reversedStops.get(reversedStops.size() - 1).name;
			ArrayList<RouteOption> reversedSegments = new ArrayList<>();
			if (sourceSegment != null) {
				reversedSegments.add(new RouteOption(sourceSegment.mode, sourceSegment.name, reversedOrigin + " → " + reversedDestination, sourceSegment.duration, sourceSegment.distance, reversedStops));
			}
			// The "_reverse" suffix gives the return direction its own favourite state.
			String reversedLineId = baseLineId + "_reverse";
			oneWayLines.add(new TransitRoute(reversedLineId, source.type, source.title, reversedOrigin + " → " + reversedDestination, source.duration, source.distance, source.fare, source.walkInfo, reversedSegments, reversedPoints, favoriteIds.contains(reversedLineId)));
			finalLines = Collections.unmodifiableList(oneWayLines);
		}
		List<TransitRoute> resultLines = finalLines;
		// Posting to mainHandler means the listener gets the final list on that handler's thread
		// rather than on the search callback's thread.
		transitRepository.mainHandler.post(new CallbackTask(transitRepository, resultLines, disposable, "高德线路详情", 3));
	}


	/**
	 * 公交站查询回调
	 * code : 1000代表成功
	 */
	@Override
	public void onBusStationSearched(BusStationResult result, int rcode) {
		ArrayList list;
		LatLonPoint latLonPoint;
		NearbyLineGroup route;
		BusStationItem selectedItem = null;
		StationSearchTask stationSearchTask;
		NearbyStationsSearcher nearbyStationsSearcher;
		// The tag chooses the branch and fixes what the slots hold: 4 and 5 list nearby stations,
		// 6 enriches one POI, and any other value resolves a NearbyLineGroup.
		int type =  tag;
		double nearestDistance = Double.MAX_VALUE;
		switch (type) {
			case 4:
				nearbyStationsSearcher = (NearbyStationsSearcher)this.owner;
				stationSearchTask = (StationSearchTask)this.extra;
				latLonPoint = (LatLonPoint)this.listener;
				// Results are added only on success. finishOne runs afterwards either way, so the
				// task always learns that this search has ended.
				if (rcode == 1000 && result != null && result.getBusStations() != null && !result.getBusStations().isEmpty()) {
					List<BusStationItem> stations = result.getBusStations();
					ArrayList<BusStationItem> stationsCopy = new ArrayList<>(stations);
					// The stations are sorted on a copy, so the list inside the AMap result is not
					// reordered. The key is StationDistanceKey variant 0, relative to the search
					// point.
					Collections.sort(stationsCopy, Comparator.comparingDouble(new StationDistanceKey(nearbyStationsSearcher, latLonPoint, 0)));
					ArrayList stationItems = new ArrayList();
					for (BusStationItem station : stationsCopy) {
						String stationName = station.getBusStationName();
						if (TextUtils.isEmpty(stationName)) {
							continue;
						}
						LatLonPoint point = station.getLatLonPoint();
						// A station without coordinates still gets an item, with NaN latitude and
						// longitude.
						stationItems.add(new PoiItem(2, stationName, "公交站", "途经线路", NearbyStationsSearcher.distanceText(latLonPoint, point), NearbyStationsSearcher.lineNames(station.getBusLineItems()), point != null ? point.getLatitude() : Double.NaN, point != null ? point.getLongitude() : Double.NaN));
					}
					stationSearchTask.addResults(stationItems);
				}
				stationSearchTask.finishOne();
				return;

			case 5:
				nearbyStationsSearcher = (NearbyStationsSearcher)this.owner;
				stationSearchTask = (StationSearchTask)this.extra;
				latLonPoint = (LatLonPoint)this.listener;
				if (rcode == 1000 && result != null && result.getBusStations() != null && !result.getBusStations().isEmpty()) {
					List<BusStationItem> stations = result.getBusStations();
					ArrayList<BusStationItem> stationsCopy = new ArrayList<>(stations);
					Collections.sort(stationsCopy, Comparator.comparingDouble(new StationDistanceKey(nearbyStationsSearcher, latLonPoint, 1)));
					ArrayList stationItems = new ArrayList();
					Iterator iterator = stationsCopy.iterator();
					while (iterator.hasNext()) {
						BusStationItem station = (BusStationItem) iterator.next();
						String stationName = station.getBusStationName();
						if (TextUtils.isEmpty(stationName)) {
							continue;
						}
						LatLonPoint point = station.getLatLonPoint();
						double distance = LocationUtils.distanceBetween(latLonPoint, point);
						// Only stations at a known distance of at most 5000 m are kept: 5000.0
						// passes, while 5000.1 or NaN is dropped. Each keeps at most two line
						// names. This branch merges instead of adding.
						if (!Double.isNaN(distance) && !(distance > 5000.0)) {
							stationItems.add(new PoiItem(2, stationName, "公交站", "经过线路：", NearbyStationsSearcher.distanceText(latLonPoint, point), NearbyStationsSearcher.take(2, NearbyStationsSearcher.lineNames(station.getBusLineItems())), point != null ? point.getLatitude() : Double.NaN, point != null ? point.getLongitude() : Double.NaN));
						}
					}
					stationSearchTask.mergeResults(stationItems);
				}
				stationSearchTask.finishOne();
				return;

			case 6:
				stationSearchTask = (StationSearchTask)this.owner;
				latLonPoint = (LatLonPoint)this.extra;
				PoiItem sourceStation = (PoiItem)this.listener;
				if (rcode == 1000 && result != null && result.getBusStations() != null && !result.getBusStations().isEmpty()) {
					List<BusStationItem> stations = result.getBusStations();
					// 预期 车站名称
					String sourceName = TransitRepository.normalizeName(TransitRepository.trimStationName(sourceStation.name));
					double longitude = sourceStation.longitude;
					double latitude = sourceStation.latitude;
					// The source POI's own point is used only when its coordinates are valid.
					// Otherwise, distance to the source is measured from the search center.
					LatLonPoint sourcePoint = LocationUtils.isValidCoordinate(latitude, longitude) ? new LatLonPoint(latitude, longitude) : null;
					for (BusStationItem station : stations) {
						if (station == null || TextUtils.isEmpty(station.getBusStationName())) {
							continue;
						}
						LatLonPoint stationPoint = station.getLatLonPoint();
						double distanceToSourcePoi = sourcePoint == null ? LocationUtils.distanceBetween(latLonPoint,
								stationPoint) : LocationUtils.distanceBetween(sourcePoint, stationPoint);
						double distanceToSearchCenter = LocationUtils.distanceBetween(latLonPoint, stationPoint);
						// Candidates must lie within 5000 m of the search center.
						if (!Double.isNaN(distanceToSourcePoi) && !Double.isNaN(distanceToSearchCenter) && !(distanceToSearchCenter > 5000.0)) {
							String stationName = TransitRepository.normalizeName(TransitRepository.trimStationName(station.getBusStationName()));
							// By operator precedence, a station is skipped when its name overlaps
							// neither way and it is over 800 m away, or when it is not nearer than
							// the best so far. A name mismatch at 600 m can win, but a mismatch at
							// 900 m cannot.
							if (!stationName.contains(sourceName) && !sourceName.contains(stationName) && distanceToSourcePoi > 800.0 || !(distanceToSourcePoi < nearestDistance)) {
								continue;
							}
							selectedItem = station;
							nearestDistance = distanceToSourcePoi;
						}
					}
					// The POI is rebuilt only when a station was chosen and has at least one line
					// name. Its coordinates come from the valid source point, else the chosen
					// station, else the original values.
					if (selectedItem != null) {
						List lines = NearbyStationsSearcher.take(2, NearbyStationsSearcher.lineNames(selectedItem.getBusLineItems()));
						if (!lines.isEmpty()) {
							if (sourcePoint == null) {
								sourcePoint = selectedItem.getLatLonPoint();
							}
							sourceStation = new PoiItem(2, sourceStation.name, sourceStation.tag,
									sourceStation.summary, sourceStation.distance, lines,
									sourcePoint != null ? sourcePoint.getLatitude() : latitude,
									sourcePoint != null ? sourcePoint.getLongitude() : longitude);
						}
					}
					// The POI is merged on any successful search, unchanged when no station
					// qualified.
					stationSearchTask.mergeResults(Collections.singletonList(sourceStation));
				}
				stationSearchTask.finishOne();
				return;


			default:
				// The resolved group is appended to the task's own results list.
				stationSearchTask = (StationSearchTask)this.owner;
				list = stationSearchTask.results;
				latLonPoint = (LatLonPoint)this.extra;
				route = (NearbyLineGroup)this.listener;
				if(rcode == 1000 && result != null && result.getBusStations() != null && !result.getBusStations().isEmpty()) {
					List<BusStationItem> stations = result.getBusStations();
					String routeStopName = TransitRepository.trimStationName(route.name); // 公交车站名称
					routeStopName = TransitRepository.normalizeName(routeStopName);	// 公交车站匹配名称
					Iterator stationsIterator = stations.iterator();
					while (stationsIterator.hasNext()){
						BusStationItem station = (BusStationItem) stationsIterator.next();
						if(station == null || TextUtils.isEmpty(station.getBusStationName())){
							continue;
						}
						String stationName = TransitRepository.trimStationName(station.getBusStationName());
						stationName = TransitRepository.normalizeName(stationName);
						double distance = LocationUtils.distanceBetween(route.point, station.getLatLonPoint());
						double distanceToCenter = LocationUtils.distanceBetween(latLonPoint, station.getLatLonPoint());
						// A station qualifies when its name overlaps or it lies within 1000 m of
						// the group's point. It must also have non-NaN distances, lie within 1000
						// m of the search center, and be nearer than the best so far.
						if ((stationName.contains(routeStopName) || routeStopName.contains(stationName) || distance <= 1000.0) && !Double.isNaN(distance) && !Double.isNaN(distanceToCenter) && distanceToCenter <= 1000.0 && distance < nearestDistance) {
							selectedItem = station;
							nearestDistance = distance;
						}
					}
					if (selectedItem != null) {
						LatLonPoint stationPoint = route.point;
						if (selectedItem.getLatLonPoint() != null) {
							stationPoint = selectedItem.getLatLonPoint();
						}
						double stationDistance = LocationUtils.distanceBetween(latLonPoint, stationPoint);
						List<BusLineItem> busLineItems = selectedItem.getBusLineItems() != null ? selectedItem.getBusLineItems() : Collections.EMPTY_LIST;
						// The group is replaced with the station's name, its point (or the group's
						// point if it has none), its distance from the center, and its line items
						// (an empty list when null).
						route = new NearbyLineGroup(selectedItem.getBusStationName(), stationPoint, stationDistance, busLineItems);
					}
				}
				// The group is appended even when the search failed or nothing matched, so every
				// queried group yields one entry.
				list.add(route);
				stationSearchTask.finishOne();
		}
	}


	/**
	 * The origin argument is ignored. The center goes into extra, matching the slot order that the
	 * station branches cast.
	 */
	public BusSearchCallback(Object origin, Object owner, LatLonPoint center, Object listener, int tag)
	{
		this.tag = tag;
		this.owner = owner;
		this.extra = center;
		this.listener = listener;
	}
}
