/*
 * Holds whichever ad parts the request type created, any of which may be null, plus three flags.
 * showInActivity finds the loaded task through the reward adapter first, then the full-screen
 * adapter, and shows it. destroy sets both cancelled and destroyed so that later shows and
 * attaches refuse, then releases whatever SDK object is present.
 */
package unnamed;

import android.app.Activity;

/**
 * The handle of one ad request: its splash lifecycle, reward or full-screen adapter, or banner slot
 * (whichever the type uses), and its state: finished once the load answered, cancelled, destroyed.
 */
public final class AdWrapper {
    public final AdLifecycle lifecycle;
    public final TaggedCallbackAdapter reward;
    public final TaggedCallbackAdapter fullScreen;
    public final BannerFactory holder;
    /**
     * Volatile, because these flags are set and read without locks, possibly from different
     * threads.
     */
    private volatile boolean finished;
    private volatile boolean cancelled;
    private volatile boolean destroyed;

    public AdWrapper(AdLifecycle lifecycle, TaggedCallbackAdapter reward, TaggedCallbackAdapter fullScreen, BannerFactory holder) {
        this.lifecycle = lifecycle;
        this.reward = reward;
        this.fullScreen = fullScreen;
        this.holder = holder;
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The loaded ad's task: the reward's or the full-screen one's. */
    private AdTask task() {
        // Reward wins when both adapters exist; the full-screen task sits one level deeper, inside
        // a router's target.
        if (reward != null) {
            return (AdTask) reward.target;
        }
        if (fullScreen != null) {
            return (AdTask) ((MediationAdRouter) fullScreen.target).target;
        }
        return null;
    }

    /** Shows a loaded reward or full-screen ad over the activity; false when none is loaded. */
    public boolean showInActivity(Activity activity) {
        AdTask task = task();
        // Each of these means there is nothing to show, so the method returns false without
        // calling the SDK.
        if (destroyed || cancelled || activity == null || task == null || task.target == null) {
            return false;
        }
        // Anything that is not a LoadedRewardAd, or a reward ad without a reward adapter, is
        // treated as the other ad type. In both branches the task becomes the listener before
        // show, so it hears the show events.
        if (task.target instanceof com.byazt.kwh.LoadedRewardAd && reward != null) {
            com.byazt.kwh.LoadedRewardAd ad = (com.byazt.kwh.LoadedRewardAd) task.target;
            ad.setInteractionListener(task);
            ad.show(activity);
        } else {
            com.byazt.kwh.or ad = (com.byazt.kwh.or) task.target;
            ad.setInteractionListener(task);
            ad.show(activity);
        }
        return true;
    }

    /** Tears the loaded ad down; the handle shows nothing after. */
    public void destroy() {
        // The flags are set first, so a render racing with teardown sees cancelled and does not
        // attach.
        destroyed = true;
        cancelled = true;
        // A banner's task comes from its holder; otherwise the reward or full-screen task is used.
        AdTask task = holder != null ? (AdTask) holder.content : task();
        if (task != null && task.target instanceof com.byazt.kwh.MediationAd) {
            ((com.byazt.kwh.MediationAd) task.target).getMediationManager().destroy();
        }
        if (task != null && task.target instanceof com.byazt.kwh.c) {
            ((com.byazt.kwh.c) task.target).destroy();
        }
        // The splash ad is released separately because it lives in the lifecycle, not in a task.
        if (lifecycle != null && lifecycle.target instanceof SplashAd) {
            ((SplashAd) lifecycle.target).getMediationManager().destroy();
        }
    }
}
