/*
 * A plain mutable pair of an info part and a JSON object of controls; both fields start null.
 */
package unnamed;

import org.json.JSONObject;

/** AMap's manifest config answer: its info and its controls by number. */
public final class ConfigResult {
    public ConfigInfo info;
    public JSONObject controls;
}
