package unnamed;

import android.view.ViewGroup;

/** A person closed the banner through its dislike menu: the container is emptied and the banner closes. */
public final class DislikeHandler implements DislikeCallback {
    public final AdTask banner;
    public final ViewGroup container;

    public DislikeHandler(AdTask banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    @Override
    public void onSelected(int position, String reason) {
        container.removeAllViews();
        ((BannerCallback) banner.delegate).onClosed();
    }

    @Override
    public void onCancel() {
    }
}
