/*
 * A worker loop that drains a TaskRunner: each round takes the next task while holding the
 * runner's lock, then runs it outside the lock so other threads can take tasks meanwhile.
 */
package unnamed;

/**
 * The worker loop of a TaskRunner (kind 7): takes due tasks and runs them until none is left. If a
 * task throws, another thread takes over the loop before the exception leaves this one.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        TaskRunner runner = (TaskRunner) this.target;
        while (true) {
            LogRecord task;
            synchronized (runner) {
                // The runner's task state is touched only while holding its monitor, both here and
                // on resubmission below.
                task = runner.nextTask();
            }
            if (task == null) {
                // Null means nothing is due, so this worker ends its loop.
                return;
            }
            // The flag stays false if runTask throws; the finally block then hands this same
            // runnable to backend, and the throwable goes on to end this thread's loop.
            boolean completedNormally = false;
            try {
                TaskRunner.runTask(runner, task);
                completedNormally = true;
            } finally {
                if (!completedNormally) {
                    synchronized (runner) {
                        runner.backend.execute(this);
                    }
                }
            }
        }
    }
}
