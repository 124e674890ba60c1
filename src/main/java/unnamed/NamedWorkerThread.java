/*
 * Plain Thread subclass that only fixes the runnable and the thread name at construction.
 */
package unnamed;

/**
 * A named worker thread of the pool that NamedThreadFactory kind 1 serves.
 */
public class NamedWorkerThread extends Thread {
    public NamedWorkerThread(Runnable target, String name) {
        super(target, name);
    }
}
