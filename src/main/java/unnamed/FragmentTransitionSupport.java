/*
 * Static helper for the cancel path of a fragment transition: a caller-supplied cancel runnable
 * wins; otherwise the transition is cancelled through reflection and the completion runnable runs.
 */
package unnamed;

import androidx.transition.Transition;

import java.lang.reflect.Method;

/**
 * The cancel step that androidx's FragmentTransitionSupport registers on a CancellationSignal; the
 * library keeps its own copy private.
 */
public final class FragmentTransitionSupport {

    private FragmentTransitionSupport() {
    }

    /** Runs cancelRunnable when given; otherwise cancels the transition and runs onComplete. */
    public static void cancelTransition(Runnable cancelRunnable, Transition transition, Runnable onComplete) {
        if (cancelRunnable != null) {
            // onComplete does not run on this path.
            cancelRunnable.run();
            return;
        }
        try {
            // Transition.cancel() is protected: only the library's own package may call it.
            Method cancel = Transition.class.getDeclaredMethod("cancel");
            cancel.setAccessible(true);
            cancel.invoke(transition);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure surfaces as an unchecked exception, and onComplete then never
            // runs.
            throw new IllegalStateException(e);
        }
        onComplete.run();
    }
}
