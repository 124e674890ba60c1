/*
 * RxJava error consumer for the ad switch request; every kind runs the same two steps.
 */
package unnamed;

import com.fenrizo.ads.gromore.AdSwitchManager;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 1: the ad switch request failed (target the AdManager, context the RequestHandle), so ads
 * go off and the caller still hears back.
 */
public final class ErrorHandler implements Consumer {
    public final int kind;
    public final Object target;
    public final Object context;

    public ErrorHandler(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void accept(Object error) {
        Throwable t = (Throwable) error;
        // The failure is recorded before deliverCallback runs; target must be an AdManager and
        // context a RequestHandle, or the casts throw.
        AdSwitchManager.failAdSwitch(-1, StringUtils.nonBlankOr(t.getMessage(), "ad switch request failed"), (AdManager) target);
        AdSwitchManager.deliverCallback((RequestHandle) context);
    }
}
