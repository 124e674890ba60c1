package unnamed;

import android.view.ViewTreeObserver;

/**
 * Calls updateLabels on the slider whenever the view tree it is registered on scrolls.
 */
public final class SliderScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final SliderHost slider;

    public SliderScrollListener(SliderHost slider) {
        this.slider = slider;
    }

    @Override
    public final void onScrollChanged() {
        this.slider.updateLabels();
    }
}
