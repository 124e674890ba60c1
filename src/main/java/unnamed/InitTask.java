/*
 * Runnable that runs the init for one waiting DelayedExecutor. In mode 0, ensureInit runs first
 * and may throw, in which case requestInit is never reached.
 */
package unnamed;

/**
 * Runs the SDK's init for a waiting callback. Mode 0 first runs the SDK's init step, mode 1 only
 * asks for the start (the init step already ran).
 */
public final class InitTask implements Runnable {
    public final AdLoader loader;
    public final DelayedExecutor callback;
    public final int mode;

    public InitTask(AdLoader loader, DelayedExecutor callback, int mode) {
        this.loader = loader;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            GroMoreSdk.ensureInit();
        }
        loader.requestInit(callback);
    }
}
