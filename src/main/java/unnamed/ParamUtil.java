/*
 * Builds the form-encoded body string that NetRequester posts.
 */
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Joins request parameters as a form body: "a=1&b=2", sorted by name, URL-encoded.
 */
public final class ParamUtil {
    private ParamUtil() {
    }

    public static String joinParams(Map params) {
        StringBuilder joined = new StringBuilder();
        if (params != null) {
            // The TreeMap copy orders keys naturally, so keys must be mutually comparable; for
            // example {b=2, a=x y} becomes a=x+y&b=2.
            for (Object o : new TreeMap<Object, Object>(params).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (joined.length() > 0) {
                    joined.append('&');
                }
                joined.append(URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
            }
        }
        return joined.toString();
    }
}
