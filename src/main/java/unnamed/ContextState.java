package unnamed;

/**
 * State threaded through a fold over coroutine-context elements while thread-local values are
 * updated. The app has no thread-context elements, so the fold hands it on unchanged.
 */
public final class ContextState {
}
