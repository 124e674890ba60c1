/*
 * Runnable base whose run calls runTask and then reports completion through the scheduler, unless
 * the thread was interrupted before or after; cancelTask reports a cancel the same way.
 */
package unnamed;

public abstract class ThreadTask implements Runnable {

   TaskScheduler scheduler;



    public abstract void runTask();

    public final void cancelTask() {
        try {
            // The scheduler is cast to AdLifecycle and its target to OaidDispatcher; a failed cast
            // is caught and logged like any other throwable.
            TaskScheduler scheduler = this.scheduler;
            if (scheduler != null) {
                ((OaidDispatcher) (((AdLifecycle) scheduler).target)).complete(this, true);
            }

        } catch (Throwable e) {
            TaskLog.error("ThreadTask", "cancelTask", e);
            e.printStackTrace();
        }

    }

    @Override
    public final void run() {
        try {
            if (!Thread.interrupted()) {
                this.runTask();
                if (!Thread.interrupted()) {
                    TaskScheduler scheduler = this.scheduler;
                    if (scheduler != null) {
                        ((OaidDispatcher) (((AdLifecycle) scheduler).target)).complete(this, false);
                    }
                }
            }

        } catch (Throwable e) {
            TaskLog.error("ThreadTask", "run", e);
            e.printStackTrace();
        }

    }


}
