/*
 * Reacts to scroll callbacks from the scroll view by calling f on the activity's o object, but
 * only when o is an hk. Whether the no-argument f or f(false) is called depends on atEnd and wk.
 */
package unnamed;

import com.byazt.qzn.TTScrollView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

public final class WebPageScrollListener implements TTScrollView.bm {

    public final TTVideoScrollWebPageActivity activity;

    public WebPageScrollListener(TTVideoScrollWebPageActivity activity) {
        this.activity = activity;
    }

    @Override // com.byazt.qzn.TTScrollView.bm
    public final void bm(boolean atEnd) {
        TTVideoWebPageActivity webPageActivity = this.activity;
        try {
            com.byazt.hwl.s scrollAdapter = webPageActivity.o;
            // Returns early unless o is an hk. The instanceof test already rejects null on its
            // own.
            if (scrollAdapter == null || !(scrollAdapter instanceof com.byazt.jp.hk)) {
                return;
            }
            // When atEnd is true and wk() is false, f(false) is called. Every other case calls f()
            // with no argument.
            if (atEnd && !scrollAdapter.wk()) {
                ((com.byazt.jp.hk) webPageActivity.o).f(false);
                return;
            }
            webPageActivity.o.f();
        } catch (Throwable th) {
            com.byazt.kri.au.s("TTVideoScrollWebPageActivity", "onCreate isShow error", th);
        }
    }
}
