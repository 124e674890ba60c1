/*
 * One RxJava error handler for three upload paths, chosen by kind. Each turns the throwable into a
 * message and routes it to that path's failure handler.
 */
package unnamed;

import com.fenrizo.ads.gromore.ActivationReporter;
import com.fenrizo.ads.gromore.FeedbackDispatcher;
import com.fenrizo.ads.gromore.RevenueTask;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava error consumer of the collector calls: 0 an activation report (target the
 * ActivationTask), 1 a feedback submit (target the AdLifecycle holder), 2 a revenue upload (target
 * the RevenueTask).
 */
public final class ErrorConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ErrorConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object error) {
        Throwable t = (Throwable) error;
        // Uses the message, or the exception's simple class name as a fallback, so a failure
        // without a message is still labelled.
        String message = StringUtils.nonBlankOr(t.getMessage(), t.getClass().getSimpleName());
        switch (kind) {
            case 0:
                ActivationReporter.reportFailure((ActivationTask) target, -1, message);
                return;
            case 1:
                FeedbackDispatcher.failFeedback((AdLifecycle) target, -1, message);
                return;
            // Any kind other than 0 or 1 is handled as a revenue upload, so target must then be a
            // RevenueTask.
            default: {
                RevenueTask task = (RevenueTask) target;
                // Hands on the original throwable rather than the derived message.
                task.scheduler.onUploadFailed(task.entry, task.record, t);
            }
        }
    }
}
