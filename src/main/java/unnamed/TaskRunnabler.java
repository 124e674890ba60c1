package unnamed;

import android.app.job.JobParameters;
import android.content.Context;

import com.fenrizo.ads.gromore.RevenueFlushJobService;
import com.fenrizo.ads.gromore.RevenueReporter;

/**
 * Ends a revenue flush job: the job is finished, and rescheduled while uploads are still pending.
 */
public final class TaskRunnabler implements Runnable {
    public final Object target;
    public final Object params;
    public final Context context;

    public TaskRunnabler(RevenueFlushJobService service, JobParameters params, Context context) {
        this.target = service;
        this.params = params;
        this.context = context;
    }

    @Override
    public void run() {
        boolean pending = !RevenueReporter.getPendingStore(context).loadAll().isEmpty();
        ((RevenueFlushJobService) target).jobFinished((JobParameters) params, pending);
    }
}
