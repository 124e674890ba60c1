/*
 * Hands an uncaught coroutine error to the current thread's uncaught exception handler; the
 * coroutine context is not read.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Where a coroutine failure goes when its scope has no handler: the thread's uncaught exception
 * handler.
 */
public final class FallbackErrorHandler {
    private FallbackErrorHandler() {
    }

    public static void handleUncaught(CoroutineContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // When the thread has no handler set, the error is dropped silently.
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
