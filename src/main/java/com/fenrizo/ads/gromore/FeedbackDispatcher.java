/*
 * Holds the feedback API client and runs feedback result and failure tasks on the Android main
 * thread. failFeedback wraps the holder, code and message in a task and passes it to runOnMain.
 * runOnMain runs the task inline on the main looper and posts it otherwise.
 */
package com.fenrizo.ads.gromore;

import android.os.Handler;
import android.os.Looper;

import unnamed.AdLifecycle;
import unnamed.ApiFactory;
import unnamed.ErrorReporter;
import unnamed.StringUtils;
import unnamed.TaskRunnable2;

/**
 * Feedback submit API and delivery of its results on the main thread.
 */
public abstract class FeedbackDispatcher {

    public static final GroMoreFeedbackApi feedbackApi = (GroMoreFeedbackApi) ApiFactory.create(GroMoreFeedbackApi.class);

    /**
     * If posting returns false or anything throws, the task is dropped after tracing, and the
     * caller gets no error.
     */
    public static void runOnMain(Runnable task) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
                return;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            boolean success = handler.post(task);
            if (!success) {
                ErrorReporter.trace();
            }
            return;
        } catch (Throwable ignored) {
            ErrorReporter.trace();
            return;
        }
    }

    public static void failFeedback(final AdLifecycle holder, int code, String message) {
        // A blank or null message is replaced by the default text before it reaches the task.
        String safeMessage = StringUtils.nonBlankOr(message, "feedback submit failed");
        ErrorReporter.trace();

        TaskRunnable2 task = new TaskRunnable2(holder, code, safeMessage);
        runOnMain(task);
    }

}
