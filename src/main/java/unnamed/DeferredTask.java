/*
 * A Runnable that defers one statistics call until whatever thread or handler runs it.
 */
package unnamed;

/** A later step: kind 18 starts the player's next statistics session (target its TaggedCallbackAdapter). */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a TaggedCallbackAdapter whose own target is a StatsReporter; any other object
     * makes run throw ClassCastException.
     */
    @Override
    public void run() {
        ((StatsReporter) ((TaggedCallbackAdapter) target).target).initSession();
    }
}
