/*
 * Runs one of several deferred jobs, chosen by kind. Each branch casts target to the type it
 * needs, so a kind paired with the wrong target throws ClassCastException. Kinds with no case fall
 * to the default and do nothing. The second constructor fixes the kind at 28 and keeps the holder
 * as target.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.fenrizo.ads.gromore.RevenueUploadScheduler;
import com.fenrizo.project.feedback.FeedbackActivity;
import com.fenrizo.txbus.R;

import java.util.List;

/**
 * One Runnable for several deferred tasks; kind picks the branch and target holds its argument:
 * 7 a carousel's keylines recomputed after its view was resized (target the CarouselLayoutManager),
 * 22 the end of a permission request (target the PermissionRequester), 24 a radial view group's
 * children laid out again (target the RadialViewGroup),
 * 25 a revenue retry (target the scheduler), 27 the listeners of an ad switch flip (a List of
 * Runnables), 28 a feedback success (target the AdLifecycle holder).
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaskRunnable(AdLifecycle holder, FeedbackResult feedbackResult) {
        this.kind = 28;
        this.target = holder;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                CarouselLayoutManager carousel = (CarouselLayoutManager) target;
                // Setting the alignment again is the public way to drop the keyline state and
                // lay the carousel out anew.
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                return;
            }
            case 22:
                // Every permission group was asked: report what stayed denied.
                ((PermissionRequester) target).finish();
                return;
            case 24:
                ((RadialViewGroup) target).onUpdateClock();
                return;
            case 25: {
                RevenueUploadScheduler scheduler = (RevenueUploadScheduler) target;
                // Cleared before the flush, so a failure during this retry can schedule the next.
                synchronized (scheduler) {
                    scheduler.retryScheduled = false;
                }
                // The flush runs after the lock is released, so the scheduler's lock is not held
                // for the length of the upload attempt.
                scheduler.flushPending(null);
                return;
            }
            case 27: {
                // Only elements that are Runnable run, in list order; other elements are skipped,
                // and an empty list does nothing.
                for (Object listener : (List) target) {
                    if (listener instanceof Runnable) {
                        ((Runnable) listener).run();
                    }
                }
                return;
            }
            case 28: {
                AdLifecycle holder = (AdLifecycle) target;
                try {
                    // The activity is reached through holder.router, then that router's target,
                    // then that holder's target. A null or mistyped link anywhere in this chain
                    // lands in the catch below.
                    FeedbackActivity activity = (FeedbackActivity) ((PolicyHolder) ((MediationAdRouter) holder.router).target).target;
                    // The submitting state is cleared before the toast and before the activity
                    // finishes.
                    FeedbackActivity.setSubmitting(activity, false);
                    Toast.makeText(activity, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } catch (Throwable ignored) {
                    // Any failure, including the casts above, is passed to ErrorReporter and goes
                    // no further, so the thread that posted this task keeps running.
                    ErrorReporter.report();
                }
                return;
            }
            default:
                return;
        }
    }
}
