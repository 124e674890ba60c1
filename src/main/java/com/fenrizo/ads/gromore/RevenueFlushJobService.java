/*
 * Runs the scheduled revenue flush as an Android JobService. onStartJob hands this service and the
 * job's params to a TaskRunnable2, and onStopJob clears every message on the service's main-thread
 * handler, so nothing posted there runs after the job is stopped.
 */
package com.fenrizo.ads.gromore;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import unnamed.TaskRunnable2;

/**
 * The system's flush of pending revenue uploads, scheduled by RevenueUploadScheduler: it sends
 * what is pending and, 10 s later, tells the system whether anything is left.
 */
public final class RevenueFlushJobService extends JobService {
    /** The one job id of the revenue flush. */
    public static final int JOB_ID = 241077549;

    /**
     * Bound to the main looper; onStopJob drops everything posted to it, so any work posted here
     * must be able to be lost.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean onStartJob(JobParameters params) {
        // Runs on the main thread; the uploads themselves go out on the IO scheduler.
        new TaskRunnable2(13, this, params).run();
        // true tells the system the job keeps running after this returns, so it only ends when
        // jobFinished is called or the system stops it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // A null token removes every pending callback and message on this handler at once.
        handler.removeCallbacksAndMessages(null);
        // What is still pending stays in the store; the system runs the job again.
        return true;
    }
}
