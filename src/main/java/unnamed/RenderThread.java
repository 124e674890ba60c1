/*
 * Thread subclass whose only addition is a flag other code sets and reads.
 */
package unnamed;

/**
 * A GL render thread; exited is set under the thread manager's lock when it ends.
 */
public class RenderThread extends Thread {
    public boolean exited;
}
