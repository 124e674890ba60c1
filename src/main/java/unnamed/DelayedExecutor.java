/*
 * The constructor picks one of two roles: a RetryScheduler that forwards to the default scheduler,
 * or a wrapper around an InitCallback. In the wrapper role, onSuccess and onError share one
 * AtomicBoolean, so whichever call claims it first delivers its answer and every later one, from
 * any thread, is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * kind 0 (no-arg): posts delayed tasks on the main looper, through RetryScheduler.DEFAULT. kind 7:
 * guards an init callback, so it hears exactly one answer, on the main thread.
 */
public final class DelayedExecutor implements InitCallback, RetryScheduler {
    public final int kind;
    public final Object target;
    /**
     * Starts false; once it is set it never goes back, so a wrapper delivers at most one answer in
     * its lifetime.
     */
    private final AtomicBoolean answered = new AtomicBoolean(false);

    public DelayedExecutor() {
        this.kind = 0;
        this.target = RetryScheduler.DEFAULT;
    }

    public DelayedExecutor(int kind, InitCallback callback) {
        this.kind = kind;
        this.target = callback;
    }

    /**
     * Forwards to target as a RetryScheduler, which holds only for the no-arg form; with kind 7
     * the cast fails.
     */
    @Override
    public void postDelayed(TaskRunnable task, long delay) {
        ((RetryScheduler) target).postDelayed(task, delay);
    }

    @Override
    public void onSuccess() {
        // compareAndSet does the check and the claim in one atomic step, so two threads answering
        // at once still deliver only one answer.
        if (answered.compareAndSet(false, true)) {
            runOnMain(() -> ((InitCallback) target).onSuccess());
        }
    }

    @Override
    public void onError(int code, String message) {
        if (answered.compareAndSet(false, true)) {
            runOnMain(() -> ((InitCallback) target).onError(code, message));
        }
    }

    /**
     * Runs the task inline when already on the main thread; otherwise it posts to a new
     * main-looper Handler, which runs it later in posting order.
     */
    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
