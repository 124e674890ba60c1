/*
 * Finishes a revenue flush job and asks the job scheduler to run it again when the pending store
 * still holds uploads.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;

import com.fenrizo.ads.gromore.RevenueFlushJobService;
import com.fenrizo.ads.gromore.RevenueReporter;

/**
 * Ends a revenue flush job: the job is finished, and rescheduled while uploads are still pending.
 */
public final class TaskRunnabler implements Runnable {
    public final RevenueFlushJobService service;
    public final JobParameters params;
    public final Context context;

    public TaskRunnabler(RevenueFlushJobService service, JobParameters params, Context context) {
        this.service = service;
        this.params = params;
        this.context = context;
    }

    @Override
    public void run() {
        // Reads the whole pending store on the thread running this task; an empty list means the
        // job is done and is not rescheduled.
        boolean pending = !RevenueReporter.getPendingStore(context).loadAll().isEmpty();
        // The second argument of jobFinished is the reschedule request, so it is true exactly when
        // uploads remain.
        service.jobFinished(params, pending);
    }
}
