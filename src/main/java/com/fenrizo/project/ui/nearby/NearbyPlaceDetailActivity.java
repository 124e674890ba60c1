/*
 * Shows one nearby place on a detail screen, picked by the place id passed in the launching
 * intent. onCreate first searches every list in the shared searcher's cache. If that finds
 * nothing, it searches the mock lists built for each category in enum order. If there is still no
 * match, it uses the first hotel mock. The chosen item then fills the top bar title, rank badge,
 * text fields, a five-star rating line and the place image. All lookup and binding happens once,
 * in onCreate.
 */
package com.fenrizo.project.ui.nearby;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrizo.txbus.R;

import java.util.Iterator;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.NearbyCategory;
import unnamed.NearbyItem;
import unnamed.NearbyPoiSearcher;
import unnamed.ViewBinder;

public class NearbyPlaceDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the id of the place to show. A missing extra gives null, which equals
     * no item id, so the screen falls back to the first hotel mock.
     */
    private static final String EXTRA_PLACE_ID = "extra_place_id";

    /**
     * Shared searcher instance; this screen only reads its cache map.
     */
    public final NearbyPoiSearcher repository = NearbyPoiSearcher.instance;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_place_detail);
        applyWindowInsets(findViewById(R.id.nearbyDetailRoot), true, true, true, false);

        String placeId = getIntent().getStringExtra(EXTRA_PLACE_ID);
        NearbyItem item = null;

        // 先在已缓存的结果中查找，未命中再到各分类的模拟数据中查找
        Iterator<List<NearbyItem>> it = this.repository.cache.values().iterator();
        // The outer loop walks the cached lists. Once they run out without a match, it scans the
        // mock lists once and then exits, so mock lists are built only on a cache miss.
        while (true) {
            if (!it.hasNext()) {
                NearbyCategory[] values = NearbyCategory.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    // A fresh mock list is built for each category while scanning. The first id
                    // match stops both this scan and the scan of any later categories.
                    Iterator mockIterator = NearbyPoiSearcher.buildMockPois(values[i], null).iterator();
                    while (true) {
                        if (mockIterator.hasNext()) {
                            NearbyItem mockItem = (NearbyItem) mockIterator.next();
                            if (mockItem.id.equals(placeId)) {
                                item = mockItem;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (item != null) {
                        break;
                    }
                    i++;
                }
                // Leaves the outer loop whether or not a mock matched; the null check below
                // handles the no-match case.
                break;
            } else {
                Iterator cachedIterator = it.next().iterator();
                while (true) {
                    if (cachedIterator.hasNext()) {
                        NearbyItem cachedItem = (NearbyItem) cachedIterator.next();
                        if (cachedItem.id.equals(placeId)) {
                            item = cachedItem;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Stops at the first cached list that holds the id. If the same id appears under
                // two categories, the cache's iteration order decides which item is shown.
                if (item != null) {
                    break;
                }
            }
        }
        // With no match in the cache or the mocks, the first hotel mock is shown so the screen
        // always has content. This relies on the hotel mock list being non-empty; get(0) throws
        // otherwise.
        if (item == null) {
            item = (NearbyItem) NearbyPoiSearcher.buildMockPois(NearbyCategory.HOTEL, null).get(0);
        }

        setupTopBarWithAction(R.id.nearbyDetailTopBar, item.name, new BackClickListener(7, this));

        ((TextView) findViewById(R.id.nearbyDetailTopBadge))
                .setText(getString(R.string.nearby_top_format, Integer.valueOf(item.rank)));
        ((TextView) findViewById(R.id.nearbyDetailName)).setText(item.name);
        ((TextView) findViewById(R.id.nearbyDetailSubtitle)).setText(item.subtitle);
        ((TextView) findViewById(R.id.nearbyDetailOpenTime)).setText(item.openTime);
        ((TextView) findViewById(R.id.nearbyDetailCost)).setText(item.cost);
        ((TextView) findViewById(R.id.nearbyDetailAddress)).setText(item.address);
        ((TextView) findViewById(R.id.nearbyDetailDistance)).setText(item.distance);

        // 评分四舍五入为 0~5 颗高亮星，其余星显示为禁用色
        TextView ratingView = findViewById(R.id.nearbyDetailRating);
        // The rating is rounded and then clamped to 0..5. Example: 3.6 rounds to 4, so stars 0 to
        // 3 are yellow and star 4 is grey; 7.2 clamps to 5, and a negative rating clamps to 0.
        int starCount = Math.max(0, Math.min(5, (int) Math.round(item.rating)));
        SpannableString starText = new SpannableString("★★★★★");
        int filledColor = ContextCompat.getColor(ratingView.getContext(), R.color.app_yellow);
        int emptyColor = ContextCompat.getColor(ratingView.getContext(), R.color.app_text_disabled);
        // At 0 or 5 stars one of the two spans is zero-length,
        // which setSpan accepts.
        starText.setSpan(new ForegroundColorSpan(filledColor), 0, starCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        starText.setSpan(new ForegroundColorSpan(emptyColor), starCount, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ratingView.setText(starText);

        FrameLayout imageFrame = findViewById(R.id.nearbyDetailImage);
        ImageView iconView = findViewById(R.id.nearbyDetailIcon);
        // The image frame and icon are filled from the item by the same binder helper the ranking
        // list rows use.
        ViewBinder.bindPlaceImage(imageFrame, iconView, item);
    }
}
