/*
 * Lets OaidChangeNotifier run dispatchOaid on a handler's thread: run casts target to the notifier
 * and value to a string, then calls it.
 */
package unnamed;

/**
 * Kind 0: hands a value to an OaidChangeNotifier on the thread that runs it.
 */
public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public NotifyRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((OaidChangeNotifier) target).dispatchOaid((String) value);
    }
}
