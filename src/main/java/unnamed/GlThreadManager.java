/*
 * Shared state for GL render threads, always read and written under this object's monitor. The
 * GLES version and the multiple-context flag are filled lazily, with the version set to 0x20000
 * and multiple contexts allowed. checkGlDriver reads the GL renderer string once for the manager.
 * threadExiting marks a thread as exited, drops its context ownership and wakes every waiter on
 * the monitor.
 */
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public final class GlThreadManager {
    public boolean versionChecked;
    public int glesVersion;
    public boolean driverChecked;
    public boolean multipleContextsAllowed;
    public RenderThread contextOwner;

    /**
     * Runs the lazy version setup if needed and returns true only when multiple contexts are not
     * allowed.
     */
    public final boolean shouldReleaseContext() {
        boolean allowed;
        synchronized(this) {
            if(!this.versionChecked) {
                // 0x20000 is OpenGL ES 2.0
                this.glesVersion = 131072;
                this.multipleContextsAllowed = true;
                this.versionChecked = true;
            }

            allowed = this.multipleContextsAllowed;
        }
        return !allowed;
    }

    public final void checkGlDriver(GL10 gl) {
        synchronized(this) {
            // Runs at most once per manager; a null gl leaves driverChecked false, so a later call
            // can still do the check.
            if(!this.driverChecked && gl != null) {
                if(!this.versionChecked) {
                    this.glesVersion = 131072;
                    this.multipleContextsAllowed = true;
                    this.versionChecked = true;
                }

                String renderer = gl.glGetString(GL10.GL_RENDERER);
                if(this.glesVersion < 131072) {
                    this.multipleContextsAllowed = !renderer.startsWith("Q3Dimension MSM7500 ");
                    // Wakes threads waiting on this monitor after the flag changes.
                    this.notifyAll();
                }

                this.driverChecked = true;
            }
        }
    }

    public final void threadExiting(RenderThread thread) {
        synchronized(this) {
            thread.exited = true;
            // Clears contextOwner only when the exiting thread holds it.
            if(this.contextOwner == thread) {
                this.contextOwner = null;
            }

            // Wakes every thread waiting on this monitor, so they see the exited flag and the
            // freed owner.
            this.notifyAll();
        }
    }
}
