/*
 * Serves NavigationPlanActivity in two roles. As the location listener, it forwards the result to
 * the UI thread through a TaskRunnable2 of kind 9. As the route callback, it rebuilds the list of
 * schemes. Each route result first clears the container, the parallel view and scheme lists, and
 * the selection, so results never pile up. Tapping a card is handled by a MultiActionClickListener
 * of kind 8 bound to that card's scheme.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrizo.project.ui.navigation.NavigationPlanActivity;
import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus plan's two answers: the device location it waits for before planning, and the schemes
 * of a route search, drawn as cards that a tap selects.
 */
public final class NavigationPlanCallback implements RouteCallback, LocationResultListener {
    public final NavigationPlanActivity activity;

    public NavigationPlanCallback(NavigationPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void deliver(ResultHolder result) {
        // runOnUiThread runs the task at once when called on the main thread, and otherwise posts
        // it.
        activity.runOnUiThread(new TaskRunnable2(9, activity, result));
    }

    /** One card per scheme, or the reason when there is none. */
    @Override
    public final void onRoutes(List<TransitRoute> routes, String message) {
        NavigationPlanActivity activity = this.activity;
        // A result that arrives after the screen has closed is dropped before it can touch views.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.schemesContainer.removeAllViews();
        activity.schemeViews.clear();
        activity.schemes.clear();
        // Cleared along with the lists, so no stale scheme stays selected after a new search.
        activity.selectedScheme = null;
        if (routes.isEmpty()) {
            // With no routes, only the message is shown and highlighting is skipped.
            activity.addMessageView(message);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (TransitRoute scheme : routes) {
            // attachToRoot is false so the container's layout params apply; the card is added
            // below, after the lists are updated.
            View card = inflater.inflate(R.layout.item_navigation_plan_scheme, activity.schemesContainer, false);
            ((TextView) card.findViewById(R.id.navigationSchemeTitle)).setText(scheme.title);
            ((TextView) card.findViewById(R.id.navigationSchemeSummary)).setText(scheme.subtitle);
            ((TextView) card.findViewById(R.id.navigationSchemeDuration)).setText(scheme.duration);
            ((TextView) card.findViewById(R.id.navigationSchemeDistance)).setText(scheme.distance);
            ((TextView) card.findViewById(R.id.navigationSchemeFare)).setText(scheme.fare);
            ((TextView) card.findViewById(R.id.navigationSchemeWalk)).setText(scheme.walkInfo);
            LinearLayout legs = card.findViewById(R.id.navigationSchemeSegments);
            for (RouteOption leg : scheme.segments) {
                // Each leg gets one summary line: name, direction, duration and distance joined by
                // " · ".
                legs.addView(legView(leg.name + " · " + leg.direction + " · " + leg.duration + " · " + leg.distance,
                        R.color.app_text_primary));
                // A leg with no stops gets no stop line.
                if (!leg.stops.isEmpty()) {
                    ArrayList<String> names = new ArrayList<>();
                    for (StationInfo stop : leg.stops) {
                        names.add(stop.name);
                    }
                    // Stop names are joined in order, e.g. "A → B → C".
                    legs.addView(legView(TextUtils.join(" → ", names), R.color.app_text_secondary));
                }
            }
            card.setOnClickListener(new MultiActionClickListener(8, activity, scheme));
            // Added together, so a card's index is its scheme's index.
            activity.schemes.add(scheme);
            activity.schemeViews.add(card);
            activity.schemesContainer.addView(card);
        }
        // Called only after every card exists, because highlighting goes through schemeViews.
        activity.highlightSelectedScheme();
    }

    private TextView legView(String text, int colorRes) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(activity, colorRes));
        // A bare float passed to setTextSize is taken in sp.
        view.setTextSize(12f);
        return view;
    }
}
