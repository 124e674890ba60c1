/*
 * Holds one named queue's state for TaskRunner: the task running now, a cancel flag for it, and
 * the waiting list ordered by due time. scheduleTask takes no lock itself, so its callers must
 * hold the runner's monitor. cancelAll takes that monitor itself and then asks the runner to look
 * at the queue again. A task is bound to the first queue it is scheduled on, and any other queue
 * rejects it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A queue of TaskRunner: its tasks run one at a time, in the order they are due. All fields are
 * guarded by the runner's lock.
 */
public final class LogContext {
    public final TaskRunner taskRunner;
    public final String name;
    public boolean shutdown;
    public LogRecord activeTask;
    public boolean cancelActiveTask;
    /** Scheduled tasks, earliest due first. */
    public final ArrayList<LogRecord> futureTasks = new ArrayList<>();

    public LogContext(TaskRunner taskRunner, String name) {
        this.taskRunner = taskRunner;
        this.name = name;
    }

    /**
     * Puts the task in due order, or moves it earlier if it is already waiting. A task already due
     * sooner stays as it is. Returns true when the task became the queue's first, so the runner
     * must look at the queue again.
     */
    public final boolean scheduleTask(LogRecord task, long delayNanos, boolean recurrence) {
        if (task.queue == null) {
            task.queue = this;
        } else if (task.queue != this) {
            throw new IllegalStateException("task is in multiple queues");
        }
        // Read once, so the stored due time and the ordering test below use the same instant.
        long now = System.nanoTime();
        long executeNanoTime = now + delayNanos;
        int existingIndex = this.futureTasks.indexOf(task);
        if (existingIndex != -1) {
            // For example, a task due in 5 ms that is rescheduled with a 20 ms delay keeps its 5
            // ms slot, and the call returns false.
            if (task.nextRunNanos <= executeNanoTime) {
                return false;
            }
            this.futureTasks.remove(existingIndex);
        }
        task.nextRunNanos = executeNanoTime;
        // Defaults to the end; the loop finds the first task due strictly later, so tasks due at
        // the same time keep the order they arrived in.
        int insertAt = this.futureTasks.size();
        for (int i = 0; i < this.futureTasks.size(); i++) {
            // Compared as differences from now, which stays correct even if System.nanoTime wraps
            // around.
            if (this.futureTasks.get(i).nextRunNanos - now > delayNanos) {
                insertAt = i;
                break;
            }
        }
        this.futureTasks.add(insertAt, task);
        return insertAt == 0;
    }

    /**
     * Drops every cancelable waiting task and flags a cancelable running one so that it is not
     * rescheduled; the runner is told when anything was dropped.
     */
    public final void cancelAll() {
        synchronized (this.taskRunner) {
            // A running task can't be removed from a list, so only the flag is set, for the runner
            // to read after runOnce returns.
            if (this.activeTask != null && this.activeTask.cancelable) {
                this.cancelActiveTask = true;
            }
            boolean canceled = false;
            // Walked backwards, so removing an element never shifts elements that are still to be
            // visited.
            for (int i = this.futureTasks.size() - 1; i >= 0; i--) {
                if (this.futureTasks.get(i).cancelable) {
                    this.futureTasks.remove(i);
                    canceled = true;
                }
            }
            if (canceled) {
                this.taskRunner.kickQueue(this);
            }
        }
    }
}
