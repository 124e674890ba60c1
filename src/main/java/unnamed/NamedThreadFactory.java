/*
 * Thread factory whose kind picks the thread class and name prefix, numbering threads per factory
 * from 1 upward, e.g. kind 0 yields pass_net_thread#1, then pass_net_thread#2.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final  class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter;
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
        // Every kind starts its counter at 1.
        switch (kind) {
            case 0:
                this.counter = new AtomicInteger(1);
                break;
            case 1:
                this.counter = new AtomicInteger(1);
                break;
            default:
                this.counter = new AtomicInteger(1);
                break;
        }
    }


    @Override
    public final Thread newThread(Runnable r) {
        int currentType = this.kind;
        AtomicInteger currentCounter = this.counter;
        // getAndIncrement is atomic, so concurrent calls never share a number; any kind other than
        // 0 or 1 takes the default prefix.
        switch (currentType) {
            case 1:
                return new NamedWorkerThread(r, "pama#" + currentCounter.getAndIncrement());
            case 0:
                return new Thread(r, "pass_net_thread#" + currentCounter.getAndIncrement());
            default:
                return new Thread(r, "disklrucache#" + currentCounter.getAndIncrement());
        }
    }
}
