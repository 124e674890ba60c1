/*
 * A deferred step whose three argument slots are cast according to kind. In each branch a finished
 * AtomicBoolean is claimed with compareAndSet, so whichever of the timeout or the normal result
 * claims it first wins, and the other side does nothing. Kinds other than 1 and 4 take the default
 * branch, which shows the reward ad.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request's deadline or delayed step, by kind. 1: the show gate's 5 s limit (finished flag, load
 * handle, completion gate). 4: the splash's 5 s limit (wrapper, finished flag, binder): a splash not
 * rendered by then fails with -9003. 5: shows the loaded reward ad (finished flag, wrapper,
 * activity).
 */
public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TimeoutRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                AtomicBoolean finished = (AtomicBoolean) first;
                if (finished.compareAndSet(false, true)) {
                    // The handle is marked cancelled even when no ad is attached yet; the ad
                    // itself is cancelled only if one exists and has not finished.
                    AdFlag handle = (AdFlag) second;
                    handle.cancelled = true;
                    if (handle.ad != null && !handle.ad.isFinished()) {
                        handle.ad.cancel();
                    }
                    ((AdCompletion) third).fail(-9003, "Ad timed out.");
                }
                return;
            }
            case 4: {
                AdWrapper wrapper = (AdWrapper) first;
                // The flag is claimed before the finished check, so if the wrapper already
                // finished, the flag is still taken but no failure is sent.
                if (((AtomicBoolean) second).compareAndSet(false, true) && !wrapper.isFinished()) {
                    ((AdBinder) third).onLoadFailed(-9003, "Splash ad timed out.");
                    wrapper.cancel();
                }
                return;
            }
            default: {
                // In this branch the slot order differs: first is the flag and second the wrapper.
                AdWrapper wrapper = (AdWrapper) second;
                if (((AtomicBoolean) first).compareAndSet(false, true)) {
                    wrapper.showInActivity((Activity) third);
                }
            }
        }
    }
}
