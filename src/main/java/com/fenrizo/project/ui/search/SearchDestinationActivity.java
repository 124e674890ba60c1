/*
 * Shows a station's detail and up to four line rows, all taken from intent extras that
 * createIntent writes from a PoiItem. onCreate maps extra_type back to type 1 or 2 and replaces
 * blank text extras with string resources. It builds the PoiItem held in destination, then
 * bindDetail draws the title and tag and bindRoutes draws the rows. Each row gets a
 * MultiActionClickListener with code 12 and its line text.
 */
package com.fenrizo.project.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.MultiActionClickListener;
import unnamed.PoiItem;

public class SearchDestinationActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Rebuilt from the intent on each onCreate, and read by both bind methods.
     */
    public PoiItem destination;
    public LinearLayout routesContainer;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_destination);
        applyWindowInsets(findViewById(R.id.searchDestinationRoot), true, true, true, false);
        Intent intent = getIntent();
        // Type 1 is a subway station, 2 a bus station
        int type = "SUBWAY_STATION".equals(intent.getStringExtra("extra_type"))
                ? 1
                : 2;
        String tag = intent.getStringExtra("extra_tag");
        // A missing or empty tag gets the default for the type.
        if (TextUtils.isEmpty(tag)) {
            tag = type == 1
                    ? getString(R.string.nearby_station_subway_tag)
                    : getString(R.string.nearby_station_bus_tag);
        }
        ArrayList<String> lines = intent.getStringArrayListExtra("extra_lines");
        // Blank name, summary and distance extras fall back to string resources. Missing lines
        // become an empty list, and missing coordinates become NaN.
        destination = new PoiItem(
                type,
                TextUtils.isEmpty(intent.getStringExtra("extra_name"))
                        ? getString(R.string.search_station_detail_title)
                        : intent.getStringExtra("extra_name"),
                tag,
                TextUtils.isEmpty(intent.getStringExtra("extra_summary"))
                        ? getString(R.string.search_destination_routes_title)
                        : intent.getStringExtra("extra_summary"),
                TextUtils.isEmpty(intent.getStringExtra("extra_distance"))
                        ? getString(R.string.navigation_current_location_distance)
                        : intent.getStringExtra("extra_distance"),
                lines == null ? Collections.EMPTY_LIST : lines,
                intent.getDoubleExtra("extra_latitude", Double.NaN),
                intent.getDoubleExtra("extra_longitude", Double.NaN)
        );
        routesContainer = findViewById(R.id.searchDestinationRoutes);

        findViewById(R.id.searchDestinationBack).setOnClickListener(
                new BackClickListener(11, this));
        bindDetail();
        bindRoutes();
    }

    private void bindDetail() {
        String tag = TextUtils.isEmpty(destination.tag)
                ? destination.type == 1
                ? getString(R.string.nearby_station_subway_tag)
                : getString(R.string.nearby_station_bus_tag)
                : destination.tag;
        ((TextView) findViewById(R.id.searchDestinationTitle)).setText(destination.name);
        ((TextView) findViewById(R.id.searchDestinationTag)).setText(tag);
    }

    private void bindRoutes() {
        routesContainer.removeAllViews();
        // An empty line list still yields one row, showing the fallback text.
        List<String> routes = destination.lines.isEmpty()
                ? Collections.singletonList(getString(R.string.nearby_station_line_fallback))
                : destination.lines;
        // Caps the rows at four. Example: six lines give four rows, and one line gives one.
        int visibleCount = Math.min(4, routes.size());
        for (int index = 0; index < visibleCount; index++) {
            View item = LayoutInflater.from(this)
                    .inflate(R.layout.item_search_station_route, routesContainer, false);
            String line = routes.get(index);
            boolean subway = destination.type == 1;
            TextView lineView = item.findViewById(R.id.searchStationRouteLine);
            lineView.setText(line);
            // Subway rows use a chip with inverse 12sp text: blue for the first row, orange for
            // the rest. Bus rows drop the background and padding and use primary 16sp text.
            if (subway) {
                lineView.setBackgroundResource(index == 0
                        ? R.drawable.nearby_station_line_chip_blue_bg
                        : R.drawable.nearby_station_line_chip_orange_bg);
                lineView.setTextColor(ContextCompat.getColor(this, R.color.app_text_inverse));
                lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            } else {
                lineView.setBackground(null);
                lineView.setPadding(0, 0, 0, 0);
                lineView.setTextColor(ContextCompat.getColor(this, R.color.app_text_primary));
                lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
            // Both styles are bold. The subtitle that follows alternates by index: rows 0 and 2
            // get the origin direction, rows 1 and 3 the terminal direction.
            lineView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            ((TextView) item.findViewById(R.id.searchStationRouteSubtitle))
                    .setText(index % 2 == 0
                            ? R.string.search_destination_origin_direction
                            : R.string.search_destination_terminal_direction);
            // Only the first row of a bus station gets the filled star; every subway row is
            // unfilled.
            boolean selected = !subway && index == 0;
            ImageView favorite = item.findViewById(R.id.searchStationRouteFavorite);
            favorite.setImageResource(selected ? R.drawable.nearby_star_on : R.drawable.nearby_star_off);
            favorite.setContentDescription(getString(selected
                    ? R.string.search_destination_favorite_selected
                    : R.string.search_destination_favorite_unselected));
            item.setClickable(true);
            item.setFocusable(true);
            // The click handler gets code 12 and this row's line text.
            item.setOnClickListener(new MultiActionClickListener(12, this, line));
            routesContainer.addView(item);
        }
    }

    /**
     * Writes the extras onCreate reads. Type 1 becomes "SUBWAY_STATION" and 2 "BUS_STATION", and
     * any other type throws NullPointerException before the intent is returned.
     */
    public static Intent createIntent(Context context, PoiItem poiItem) {
        Intent intent = new Intent(context, SearchDestinationActivity.class);
        String typeName;
        switch (poiItem.type) {
            case 1:
                typeName = "SUBWAY_STATION";
                break;
            case 2:
                typeName = "BUS_STATION";
                break;
            default:
                throw new NullPointerException();
        }
        intent.putExtra("extra_type", typeName);
        intent.putExtra("extra_name", poiItem.name);
        intent.putExtra("extra_tag", poiItem.tag);
        intent.putExtra("extra_summary", poiItem.summary);
        intent.putExtra("extra_distance", poiItem.distance);
        // putStringArrayListExtra takes an ArrayList, so the lines are put into a new one.
        intent.putStringArrayListExtra(
                "extra_lines",
                new ArrayList<>(poiItem.lines)
        );
        intent.putExtra("extra_latitude", poiItem.latitude);
        intent.putExtra("extra_longitude", poiItem.longitude);
        return intent;
    }

}
