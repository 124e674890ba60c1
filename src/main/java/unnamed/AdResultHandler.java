/*
 * Turns a show's listener events into one final outcome. The shared finished flag lets only the
 * first close or error cancel the deadline, release the handle's ad and notify the gate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A show's result: its close or failure ends the show once, drops the deadline and tells the gate. */
public final class AdResultHandler implements AdLoadListener {
    public final AtomicBoolean finished;
    public final TimeoutHandler timeout;
    public final AdFlag handle;
    public final AdCompletion gate;

    public AdResultHandler(AtomicBoolean finished, TimeoutHandler timeout, AdFlag handle, AdCompletion gate) {
        this.finished = finished;
        this.timeout = timeout;
        this.handle = handle;
        this.gate = gate;
    }

    @Override
    public void onShown() {
        // Once shown, the ad stays until it closes: the deadline is only for the load.
        timeout.cancel();
    }

    @Override
    public void onClosed() {
        // compareAndSet lets only the first of close and error through, even when both arrive on
        // different threads.
        if (finished.compareAndSet(false, true)) {
            timeout.cancel();
            AdFlag.release(handle);
            gate.run();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (finished.compareAndSet(false, true)) {
            timeout.cancel();
            AdFlag.release(handle);
            // Unlike a close, a failure passes its code and message on to the gate.
            gate.fail(code, message);
        }
    }
}
