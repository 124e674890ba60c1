/*
 * Holds a context and cancels the revenue flush job through the system JobScheduler.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;

import com.fenrizo.ads.gromore.RevenueFlushJobService;

/**
 * Cancels the pending revenue flush job once nothing is left to send.
 */
public final class JobController {
    public Context context;

    /**
     * Cancels this controller's one job, the revenue flush; other jobs of the app stay.
     */
    public void cancelAll() {
        try {
            // A null context or a missing service makes the cancel a no-op, and any error from the
            // scheduler is swallowed.
            JobScheduler scheduler = context == null ? null : (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.cancel(RevenueFlushJobService.JOB_ID);
            }
        } catch (Throwable ignored) {
        }
    }
}
