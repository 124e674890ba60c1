/*
 * A single Runnable that carries out one of many small UI, ad, location and job actions. The
 * constructor sets an integer kind, and run switches on it. The two untyped operands, first and
 * second, are cast to whatever types that kind expects, so they must match the kind or run fails
 * with a ClassCastException. Several activity-bound kinds return early once their activity is
 * finishing or destroyed.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.util.Log;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrizo.ads.gromore.GroMoreCollectorApi;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.ads.gromore.RevenueFlushJobService;
import com.fenrizo.ads.gromore.RevenueReporter;
import com.fenrizo.project.feedback.FeedbackActivity;
import com.fenrizo.project.ui.navigation.NavigationPlanActivity;
import com.fenrizo.project.ui.route.BusInfoActivity;
import com.fenrizo.project.ui.route.RoutePlanActivity;
import com.fenrizo.project.ui.search.NearbyStationsActivity;
import com.fenrizo.project.ui.search.SearchActivity;
import com.fenrizo.project.ui.search.SearchDestinationActivity;
import com.fenrizo.project.ui.tools.DecibelActivity;
import com.fenrizo.txbus.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

public final class TaskRunnable2 implements Runnable {
  public final Object first;
  public final Object second;
  /**
   * Kinds 0 to 16 have explicit cases. Any other value falls to the default branch, which treats
   * first as ViewTransitionTags and second as View[].
   */
  public final int kind;

  /**
   * Fixes kind 16. The String argument is not stored; the list is kept as second and copied when
   * run executes.
   */
  public TaskRunnable2(BusInfoRecord busInfoRecord, String ignored, List list) {
    kind = 16;
    first = busInfoRecord;
    second = list;
  }

  @Override
  public void run() {
    switch (kind) {
      // Builds a three-line error for an invalid date: the format message, the user's text and an
      // example made from today's date. It then notifies the validator.
      case 0: {
        DateInputValidator validator = (DateInputValidator) first;
        String userInput = (String) second;
        TextInputLayout inputLayout = validator.textInputLayout;
        DateFormat dateFormat = validator.dateFormat;
        Context context = inputLayout.getContext();
        String format = context.getString(R.string.mtrl_picker_invalid_format);
        String formatUse = context.getString(R.string.mtrl_picker_invalid_format_use);
        Object[] userInputHolder = new Object[1];
        // Spaces become non-breaking spaces, so the quoted input cannot wrap in the middle of the
        // value.
        userInputHolder[0] = userInput.replace(' ', '\u00a0');
        String formatUseOutput = String.format(formatUse, userInputHolder);
        String formatExample = context.getString(R.string.mtrl_picker_invalid_format_example);
        Object[] exampleHolder = new Object[1];
        exampleHolder[0] = dateFormat.format(new Date(CalendarUtils.today().getTimeInMillis())).replace(' ', '\u00a0');
        String formatExampleOutput = String.format(formatExample, exampleHolder);
        inputLayout.setError(format + "\n" + formatUseOutput + "\n" + formatExampleOutput);
        validator.onInvalidDate();
        return;
      }
      case 1:
        // Ends in the queue's enqueue, on the main thread.
        ((DispatchQueue) first).dispatchAndEnqueue(EmptyCoroutineContext.INSTANCE, (Runnable) second);
        return;
      case 2:
        ((FragmentStrictMode.Policy) first).getListener$fragment_release().onViolation((Violation) second);
        return;
      // Logs the violation and then throws it, so the running thread ends with it. It is built by
      // the two-argument String and Violation constructor.
      case 3:
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + second, (Violation) first);
        throw (Violation) first;
      // Cancellation is checked again after onStart, so cancelling during onStart skips onFinish.
      case 4: {
        AdWrapper wrapper = (AdWrapper) first;
        TaskCallback callback = (TaskCallback) second;
        if (!wrapper.isCancelled()) {
          callback.onStart();
          if (!wrapper.isCancelled()) {
            callback.onFinish();
          }
        }
        return;
      }
      case 5: {
        AdWrapper wrapper = (AdWrapper) first;
        TimeoutRunnable finishRunnable = (TimeoutRunnable) second;
        // The timeout work runs only if the wrapper has not been cancelled.
        if (!wrapper.isCancelled()) {
          finishRunnable.run();
        }
        return;
      }
      case 6: {
        AdLifecycle lifecycle = (AdLifecycle) first;
        String errorMessage = (String) second;
        try {
          // Walks from the lifecycle's router to the feedback activity. A failed cast or any other
          // failure is swallowed and reported instead of crashing.
          FeedbackActivity activity = (FeedbackActivity) ((PolicyHolder) ((MediationAdRouter) lifecycle.router).target).target;
          // Clears the submitting state before the failure toast, which includes the error
          // message.
          FeedbackActivity.setSubmitting(activity, false);
          Toast.makeText(activity, activity.getString(R.string.feedback_submit_failed, errorMessage), Toast.LENGTH_SHORT).show();
        } catch (Throwable ignored) {
          ErrorReporter.report();
        }
        return;
      }
      case 7:
        ((Consumer) first).accept((Location) second);
        return;
      case 8: {
        DecibelHolder holder = (DecibelHolder) first;
        String message = (String) second;
        AdLifecycle lifecycle = holder.lifecycle;
        // With no lifecycle attached, the message is dropped.
        if (lifecycle != null) {
          Toast.makeText((DecibelActivity) lifecycle.router, message, Toast.LENGTH_SHORT).show();
        }
        return;
      }
      case 9: {
        NavigationPlanActivity activity = (NavigationPlanActivity) first;
        ResultHolder result = (ResultHolder) second;
        // A finishing or destroyed activity gets no updates.
        if (activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        // The origin is set before showEndpoints and searchRoutes, because both run after it and
        // the search needs the new origin.
        activity.origin = (LocationData) result.value;
        activity.showEndpoints();
        activity.searchRoutes();
        return;
      }
      case 10: {
        NearbyStationsActivity activity = (NearbyStationsActivity) first;
        ResultHolder result = (ResultHolder) second;
        if (activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        LocationData currentLocation = (LocationData) result.value;
        NearbyStationsSearcher repository = activity.stationRepository;
        SearchCallback listener = new SearchCallback(activity);
        repository.getClass();
        LatLonPoint current = LocationUtils.toLatLonPoint(currentLocation);
        // A location that cannot be converted reports a failure with an empty list, and no search
        // is started.
        if (current == null) {
          repository.notifyFailure(Collections.EMPTY_LIST, "当前位置坐标无效，无法搜索附近站点", listener);
          return;
        }
        String address = LocationUtils.resolveCity(current);
        try {
          SdkInitializer.initPrivacy(activity);
          // The count matches the searches started below: 2 when no city was resolved, because the
          // keyword search is skipped, and 3 when one was.
          StationSearchTask task = new StationSearchTask(repository, listener, TextUtils.isEmpty(address) ? 2 : 3);
          if (!TextUtils.isEmpty(address)) {
            repository.searchByKeyword(activity, address, current, task);
          }
          repository.searchByType(activity, address, current, task);
          repository.searchAround(activity, address, current, task);
        } catch (AMapException | RuntimeException exception) {
          repository.notifyFailure(Collections.EMPTY_LIST, "高德附近站点加载失败，请检查网络、Key 权限或配额", listener);
        }
        return;
      }
      case 11:
        ((ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
        return;
      case 12: {
        AdConfig2 config = (AdConfig2) first;
        Context context = (Context) second;
        // The report happens even when config is null. Pending revenue uploads are flushed only
        // when a config exists.
        ErrorReporter.report(config);
        if (config == null) {
          GroMoreCollectorApi collectorApi = RevenueReporter.collectorApi;
        } else {
          RevenueReporter.createUploadScheduler(context, config).flushPending(null);
        }
        return;
      }
      case 13: {
        RevenueFlushJobService service = (RevenueFlushJobService) first;
        JobParameters params = (JobParameters) second;
        Context appContext = service.getApplicationContext();
        AdConfig2 config = ((AdConfigProvider) GroMoreSdkHelper.sdkStateHolder.target).loadConfig();
        // With no config, the job finishes and asks the scheduler to reschedule it.
        if (config == null) {
          service.jobFinished(params, true);
          return;
        }
        RevenueReporter.createUploadScheduler(appContext, config).flushPending(null);
        // After flushing, a follow-up runs 10000 ms (10 s) later with the same service, parameters
        // and context.
        service.handler.postDelayed(new TaskRunnabler(service, params, appContext), 10000L);
        return;
      }
      case 14: {
        RoutePlanActivity activity = (RoutePlanActivity) first;
        ResultHolder result = (ResultHolder) second;
        if (activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        // Stores the located origin before re-rendering, as long as the activity is still alive.
        activity.originLocation = (LocationData) result.value;
        activity.renderLocations();
        return;
      }
      case 15: {
        SearchActivity activity = (SearchActivity) first;
        PoiItem poi = (PoiItem) second;
        // Opens the destination screen for the chosen place.
        activity.startActivity(SearchDestinationActivity.createIntent(activity, poi));
        return;
      }
      case 16: {
        BusInfoRecord record = (BusInfoRecord) first;
        // The list is copied into an unmodifiable snapshot, so later changes by the caller cannot
        // affect the cards built below.
        List<BusLineInfo> lines = Collections.unmodifiableList(new ArrayList<>((List<BusLineInfo>) second));
        BusInfoActivity activity = record.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        // Old cards are removed first so a repeated result does not stack duplicates.
        activity.listContainer.removeAllViews();
        // An empty result hides the scroll area and shows the empty-state text instead.
        if (lines.isEmpty()) {
          activity.scrollContainer.setVisibility(View.GONE);
          activity.stateView.setVisibility(View.VISIBLE);
          activity.stateView.setText(R.string.route_bus_info_empty);
          return;
        }
        // The state view and the list swap visibility, so only one of them shows at a time.
        activity.stateView.setVisibility(View.GONE);
        activity.scrollContainer.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (BusLineInfo line : lines) {
          View card = inflater.inflate(R.layout.item_bus_info_card, activity.listContainer, false);
          ((TextView) card.findViewById(R.id.busInfoLineName)).setText(line.lineName);
          ((TextView) card.findViewById(R.id.busInfoDirection)).setText(line.directionText);
          TextView favorite = (TextView) card.findViewById(R.id.busInfoFavorite);
          // The label and the accessibility description both follow the line's current favorite
          // flag.
          favorite.setText(line.favorite ? R.string.route_favorite_on : R.string.route_favorite_off);
          favorite.setContentDescription(activity.getString(line.favorite ? R.string.route_favorite_remove : R.string.route_favorite_add));
          // Tapping the toggle hands the activity, the line and this TextView to the listener.
          favorite.setOnClickListener(new ActionClickListener(0, activity, line, favorite));
          ViewGroup stopsContainer = (LinearLayout) card.findViewById(R.id.busInfoStops);
          // Each card's stop rows are rebuilt from the line's stops, one row per stop in list
          // order.
          stopsContainer.removeAllViews();
          for (BusStopInfo stop : line.stops) {
            View stopView = inflater.inflate(R.layout.item_bus_info_stop, stopsContainer, false);
            ((TextView) stopView.findViewById(R.id.busInfoStopName)).setText(stop.stationName);
            ((TextView) stopView.findViewById(R.id.busInfoStopDirection)).setText(stop.directionText);
            ((TextView) stopView.findViewById(R.id.busInfoStopStatus)).setText(stop.statusText);
            ((TextView) stopView.findViewById(R.id.busInfoStopDetail)).setText(stop.detailText);
            stopsContainer.addView(stopView);
          }
          // The open-line button gets its own listener for this line.
          card.findViewById(R.id.busInfoOpenLine).setOnClickListener(new MultiActionClickListener(0, activity, line));
          activity.listContainer.addView(card);
        }
        return;
      }
      default:
        // Any kind without a case updates transition tags on the given views.
        ViewTransitionTags.updateTags((ViewTransitionTags) first, (View[]) second);
        return;
    }
  }

  /**
   * The general constructor. The caller must pair kind with operands of the types its case casts
   * to.
   */
  public TaskRunnable2(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Fixes kind 12. The String argument is not stored.
   */
  public TaskRunnable2(AdConfig2 config, Context context, String ignored) {
    kind = 12;
    first = config;
    second = context;
  }

  /**
   * Fixes kind 6. The int argument is not stored.
   */
  public TaskRunnable2(AdLifecycle lifecycle, int ignored, String errorMessage) {
    kind = 6;
    first = lifecycle;
    second = errorMessage;
  }

  /**
   * Fixes kind 3. The violation becomes first and the method name becomes second.
   */
  public TaskRunnable2(String methodName, Violation violation) {
    kind = 3;
    second = methodName;
    first = violation;
  }
}
