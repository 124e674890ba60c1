/*
 * Keeps every saved place in one shared instance backed by a private SharedPreferences file. load
 * must run before any save, because the save methods use the preferences it opens. Single places
 * are stored as JSON objects; the common records and the history are stored as JSON arrays.
 * Callers that change commonRecords must call saveCommonRecords themselves and then
 * notifyListeners so that visible lists redraw. Home, company and the legacy place are only read
 * here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fenrizo.project.ui.route.RoutePlanActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The user's places: home, company, the common records, the recent places, the destination and
 * the origin chosen in the route plan. Every change but that origin is written to
 * SharedPreferences at once, so load can simply read them back.
 */
public final class PlaceStore {
    /**
     * One instance is shared by every screen, so a change made on one screen is seen by the others
     * once they reload.
     */
    public static final PlaceStore INSTANCE = new PlaceStore();
    private static final String PREFS_NAME = "place_store";
    private static final String KEY_LEGACY_COMMON = "common_place";
    private static final String KEY_DESTINATION = "destination_place";
    private static final String KEY_COMMON_RECORDS = "common_records";
    private static final String KEY_HISTORY = "place_history";
    private static final int MAX_HISTORY = 10;

    /**
     * The first record stands for the COMMON slot. Its place may be null, and such a record is
     * saved without a place.
     */
    public final ArrayList<CommonPlaceRecord> commonRecords = new ArrayList<>();
    /**
     * Newest place first, with at most MAX_HISTORY entries.
     */
    public final List<LocationData> history = new ArrayList<>();
    /** Run after the common places change, so a visible list can redraw. */
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    /**
     * Null until the first load; every save method needs it.
     */
    public SharedPreferences preferences;
    public LocationData home;
    public LocationData company;
    /** The single common place an older version kept; shown only while there are no records. */
    public LocationData legacyCommon;
    public LocationData destination;
    /** Picked on the open route plan; never saved, and cleared when that screen closes. */
    public LocationData routeOrigin;

    /**
     * Reads everything saved back. Each screen calls this on creation, which is safe because
     * nothing but the route origin is kept in memory without also being written.
     */
    public final void load(Context context) {
        // The application context is used, so the store holds no reference to the screen that
        // called load.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        home = readPlace("home_place");
        company = readPlace("company_place");
        legacyCommon = readPlace(KEY_LEGACY_COMMON);
        destination = readPlace(KEY_DESTINATION);
        // The lists are emptied before they are read, so repeated loads don't duplicate entries.
        commonRecords.clear();
        history.clear();
        // A malformed record or a record without an id stops the reading at that point. The
        // history is then left empty or partly read, and the error is only logged.
        try {
            // A missing key reads as an empty array.
            JSONArray records = new JSONArray(preferences.getString(KEY_COMMON_RECORDS, "[]"));
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                commonRecords.add(new CommonPlaceRecord(record.getString("id"), fromJson(record.optJSONObject("place"))));
            }
            JSONArray places = new JSONArray(preferences.getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < places.length(); i++) {
                // Entries that are not objects give null and are skipped.
                LocationData place = fromJson(places.optJSONObject(i));
                if (place != null) {
                    history.add(place);
                }
            }
        } catch (JSONException exception) {
            Log.w("PlaceStore", "load places failed", exception);
        }
    }

    /** Home, company, or for the common slot the first record's place (else the legacy one). */
    public final LocationData getSlotPlace(PlaceSlot slot) {
        if (slot == PlaceSlot.HOME) {
            return home;
        }
        if (slot == PlaceSlot.COMPANY) {
            return company;
        }
        // Example: with records [r1, r2] the slot is r1.place, even when that is null. With no
        // records it is legacyCommon.
        return commonRecords.isEmpty() ? legacyCommon : commonRecords.get(0).place;
    }

    public final LocationData findByRecordId(String id) {
        for (CommonPlaceRecord record : commonRecords) {
            // The first record with a matching id wins. Null is returned when there is no match.
            if (record.id.equals(id)) {
                return record.place;
            }
        }
        return null;
    }

    /**
     * A null place also removes the saved destination.
     */
    public final void setDestination(LocationData place) {
        destination = place;
        savePlace(KEY_DESTINATION, place);
    }

    /** Newest first; the same place moves to the front instead of showing twice. */
    public final void addToHistory(LocationData place) {
        // The loop walks backwards, so removing an entry does not shift any entry still to be
        // checked. Every earlier copy of the place is dropped, not just the first.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (RoutePlanActivity.isSamePlace(history.get(i), place)) {
                history.remove(i);
            }
        }
        history.add(0, place);
        // Example: adding an 11th distinct place drops the oldest, leaving 10.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        saveHistory();
    }

    public final void clearHistory() {
        history.clear();
        saveHistory();
    }

    /** A null place removes the key. */
    public final void savePlace(String key, LocationData place) {
        // Without this, a null place would make toJson fail.
        if (place == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, toJson(place).toString()).apply();
        }
    }

    /**
     * Writes the whole list each time, so it must run after every change to commonRecords.
     */
    public final void saveCommonRecords() {
        JSONArray records = new JSONArray();
        try {
            for (CommonPlaceRecord record : commonRecords) {
                JSONObject object = new JSONObject();
                object.put("id", record.id);
                if (record.place != null) {
                    object.put("place", toJson(record.place));
                }
                records.put(object);
            }
        } catch (JSONException exception) {
            Log.w("PlaceStore", "save common places failed", exception);
        }
        preferences.edit().putString(KEY_COMMON_RECORDS, records.toString()).apply();
    }

    public final void notifyListeners() {
        // A copy is iterated, so a listener may add or remove listeners while it runs.
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    public final String newRecordId() {
        // The prefix and a random UUID make a collision between new ids practically impossible.
        return "common_" + UUID.randomUUID();
    }

    private void saveHistory() {
        JSONArray places = new JSONArray();
        for (LocationData place : history) {
            places.put(toJson(place));
        }
        preferences.edit().putString(KEY_HISTORY, places.toString()).apply();
    }

    private LocationData readPlace(String key) {
        String raw = preferences.getString(key, null);
        // A missing or empty value reads as no place.
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(raw));
        } catch (JSONException exception) {
            Log.w("PlaceStore", "read place failed: " + key, exception);
            return null;
        }
    }

    /** Coordinates go in as strings, because JSONObject refuses NaN as a number. */
    private static JSONObject toJson(LocationData place) {
        JSONObject object = new JSONObject();
        try {
            // In the platform's JSONObject, putting a null value writes no key, and optString
            // reads a missing key as an empty string. A null text field therefore comes back as
            // "".
            object.put("id", place.id);
            object.put("name", place.name);
            object.put("tag", place.tag);
            object.put("address", place.address);
            object.put("kind", place.kind);
            object.put("latitude", String.valueOf(place.latitude));
            object.put("longitude", String.valueOf(place.longitude));
        } catch (JSONException exception) {
            Log.w("PlaceStore", "save place failed", exception);
        }
        return object;
    }

    private static LocationData fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        return new LocationData(object.optString("id"), object.optString("name"), object.optString("tag"),
                object.optString("address"), object.optString("kind"),
                object.optDouble("latitude", Double.NaN), object.optDouble("longitude", Double.NaN));
    }
}
