/*
 * Runs a route POI search synchronously and reports it through the searcher's handler as one
 * message with arg1 14, a RoutePoiResult holding the query and result, and an errorCode in its
 * data.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

public final class RoutePoiSearchTask implements Runnable {
    public final RoutePoiSearcher searcher;

    public RoutePoiSearchTask(RoutePoiSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final void run() {
        RoutePoiSearcher searcher = this.searcher;
        RoutePOISearchResult searchResult = null;
        Handler handler = searcher.handler;
        Message message = handler.obtainMessage();
        message.arg1 = 14;
        Bundle data = new Bundle();

        try {
            searchResult = searcher.searchRoutePOI();
            // 1000 is stored only when the search returns; an AMapException stores its own code
            // and leaves the result null.
            data.putInt("errorCode", 1000);
        } catch (AMapException e) {
            data.putInt("errorCode", e.getErrorCode());
        } finally {
            // Because this runs in finally, the message is sent even when another throwable
            // escapes, though its data then has no errorCode.
            RoutePoiResult result = new RoutePoiResult();
            result.query = searcher.query;

            result.searchResult = searchResult;
            message.obj = result;
            message.setData(data);
            handler.sendMessage(message);
        }

    }
}
