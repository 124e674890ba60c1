/*
 * Groups several unrelated helpers in one class: a pass-through response converter, an insets
 * listener that adds system window insets to stored padding and applies it, a binary search over a
 * sorted, newline-separated byte table of dot-joined rules, and two static methods that build and
 * send a signed form-encoded search request. The static methods share no state with the instances.
 * buildSearchParams returns a map that postGeoRequest can sign, extend with ts and scode, and
 * post. Posting failures come back as null rather than as exceptions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.ResponseBody;

public final class GeoSearchHelper implements Converter, InsetsListener {
    public static volatile GeoSearchHelper cachedInstance;
    public static final GeoSearchHelper defaultInstance = new GeoSearchHelper();
    public static final GeoSearchHelper alternateInstance = new GeoSearchHelper();

    @Override
    public Object convert(Object body) {
        // The cast is the whole conversion: the body is returned as it is, and any object that is
        // not a ResponseBody throws ClassCastException.
        return (ResponseBody) body;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat, RectBounds padding) {
        // padding is updated in place, so the passed RectBounds keeps the summed values after the
        // call.
        padding.bottom = padding.bottom + compat.getSystemWindowInsetBottom();
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int insetLeft = compat.getSystemWindowInsetLeft();
        int insetRight = compat.getSystemWindowInsetRight();
        // padding.left is passed as the start edge to setPaddingRelative, so in RTL it takes the
        // right inset. With a left inset of 10 and a right inset of 20, LTR adds 10 to start and
        // 20 to end, and RTL adds 20 to start and 10 to end, so each inset still lands on its own
        // physical side.
        padding.left = padding.left + (isRtl ? insetRight : insetLeft);
        padding.right = padding.right + (isRtl ? insetLeft : insetRight);
        int left = padding.left;
        int top = padding.top;
        int right = padding.right;
        int bottom = padding.bottom;
        view.setPaddingRelative(left, top, right, bottom);
        return compat;
    }

    /**
     * Binary search over a newline-separated, sorted list of suffix rules for the
     * rule that equals the given labels joined with dots, starting at {@code startLabel}.
     */
    public static String searchDomainSuffix(byte[] byteArray, byte[][] labels, int startLabel) {
        int low = 0;
        int high = byteArray.length;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the newline before its line, or to -1 at the start
            // of the table, so lineStart is the first byte of that line.
            for (mid = (low + high) / 2; mid > -1 && byteArray[mid] != 10; mid--) {
            }
            int lineStart = mid + 1;
            int k = 1;
            int lineEnd;
            // Scans forward to the line's closing newline; every line, the last one included, must
            // end in a newline or this runs off the array.
            while (true) {
                lineEnd = lineStart + k;
                if (byteArray[lineEnd] == 10) {
                    break;
                }
                k++;
            }
            int lineLength = lineEnd - lineStart;
            int n = startLabel;
            int wait = 0;
            int m = 0;
            int pos = 0;
            int diff;
            // Compares the line byte by byte with the key formed by joining the labels from
            // startLabel on with dots; for labels {"co","uk"} and startLabel 0 the key is "co.uk".
            while (true) {
                int current;
                if (wait != 0) {
                    current = 46;
                    wait = 0;
                } else {
                    // Bytes are masked to 0..255 so the comparison is unsigned, matching the
                    // table's byte order.
                    current = labels[n][m] & 0xff;
                }
                diff = current - (byteArray[lineStart + pos] & 0xff);
                if (diff != 0) {
                    break;
                }
                pos++;
                m++;
                if (pos == lineLength) {
                    break;
                }
                if (labels[n].length != m) {
                    continue;
                }
                if (n == labels.length - 1) {
                    break;
                }
                n++;
                // m is set to -1 and wait is raised, so the next pass compares a '.' (46) and the
                // m++ after it leaves m at 0 for the first byte of the next label.
                m = -1;
                wait = 1;
            }
            // A positive diff means the key sorts after this line, so the search resumes after its
            // newline; a negative diff falls through to high = mid. For example, key "co.uk"
            // against line "com" differs at '.' (46) versus 'm' (109), diff -63, so earlier lines
            // are searched.
            if (diff >= 0) {
                if (diff > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // All compared bytes were equal, so the unread counts decide: more key bytes left
                // than line bytes sorts the key after the line, fewer sorts it before, and equal
                // counts mean an exact match.
                int lineRemaining = lineLength - pos;
                int labelsRemaining = labels[n].length - m;
                n++;
                int labelCount = labels.length;
                for (; n < labelCount; n++) {
                    labelsRemaining += labels[n].length;
                }
                if (labelsRemaining >= lineRemaining) {
                    if (labelsRemaining <= lineRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(byteArray, lineStart, lineLength, charset);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // mid is the newline before the current line, or -1 for the first line, which makes
            // low < high false and ends the search.
            high = mid;
        }
        return null;
    }

    /**
     * None of the arguments are stored, so the object is the same as one built by the no-argument
     * constructor.
     */
    public GeoSearchHelper(boolean adEnabled, String source, String mode, String disabledReason, Integer ttlSeconds) {
    }

    public GeoSearchHelper() {
    }

    public static String postGeoRequest(Context context, String url, HashMap params) {
        try {
            HashMap<String, String> headers = new HashMap<>(16);
            com.autonavi.aps.amapapi.trans.HttpRequest request = new com.autonavi.aps.amapapi.trans.HttpRequest();
            headers.clear();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("Connection", "Keep-Alive");
            headers.put("User-Agent", "AMAP_Location_SDK_Android 6.4.9");
            String timestamp = SignUtil.currentTimestamp();
            // The signature covers the joined params before ts and scode are added, so those two
            // entries are not in the signed string; the puts also change the caller's map.
            String signature = SignUtil.sign(context, timestamp, ParamUtil.joinParams(params));
            params.put("ts", timestamp);
            params.put("scode", signature);
            request.setParams(params);
            request.setHead(headers);
            request.setUrl(url);
            request.setProxy(ProxyUtil.getProxy(context));
            request.setConnectionTimeout(com.autonavi.aps.amapapi.utils.CoreUtil.iTo);
            request.setSoTimeout(com.autonavi.aps.amapapi.utils.CoreUtil.iTo);
            try {
                // A failure while executing or decoding is reported through CoreUtil.reportError
                // and gives null; a failure while building the request gives null with no report.
                return new String(NetRequester.execute(request).body, "utf-8");
            } catch (Throwable e) {
                com.autonavi.aps.amapapi.utils.CoreUtil.reportError(e, "GeoFenceNetManager", "post");
                return null;
            }
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * key is always set; each other entry is added only when its argument is non-empty, with type
     * sent as types and searchRadius sent as radius.
     */
    public static HashMap buildSearchParams(Context context, String keywords, String type, String city, String offset, String latitude, String longitude, String searchRadius) {
        HashMap params = new HashMap(16);
        params.put("key", KeyUtil.getApiKey(context));
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("types", type);
        }
        // location is sent only when both coordinates are present, longitude first: longitude
        // "116.4" and latitude "39.9" give "116.4,39.9".
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            StringBuilder sb = new StringBuilder();
            sb.append(longitude);
            sb.append(",");
            sb.append(latitude);
            params.put("location", sb.toString());
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        if (!TextUtils.isEmpty(searchRadius)) {
            params.put("radius", searchRadius);
        }
        return params;
    }
}
