/*
 * Schedules queued tasks onto backend threads. Each LogContext queue holds future tasks, and its
 * first one counts as its next. readyQueues lists queues with pending tasks, and executingQueues
 * lists queues whose task is running. Under the runner's lock, a thread calls nextTask to claim a
 * due task or, as the single coordinator, to wait until the next one is due. runTask then runs
 * that task with the thread renamed, and afterRun reschedules or retires it. kickQueue is called
 * after a queue's tasks change, to wake the coordinator or start a dispatch. nextTask and
 * kickQueue wait and notify on this object, so callers must hold its monitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

import okhttp3.internal.Util;
import okhttp3.internal.concurrent.TaskRunner.RealBackend;

public final class TaskRunner {
   /**
    * The shared instance runs on daemon threads from okhttp's thread factory.
    */
   public static final TaskRunner INSTANCE = new TaskRunner(new RealBackend(Util.threadFactory(Util.okHttpName + " TaskRunner", true)));
   public static final Logger LOGGER;
   public boolean coordinatorRunning;
   public long nextExecuteNanoTime;
   public final RealBackend backend;
   public int nextQueueName;
   public final ArrayList executingQueues;
   public final ArrayList readyQueues;
   public final DispatchRunnable runnable;

   static {
      LOGGER = Logger.getLogger(TaskRunner.class.getName());
   }

   public TaskRunner(RealBackend backend) {
      this.backend = backend;
      // Queue names start at 10000 and grow by one with each newQueue call.
      this.nextQueueName = 10000;
      this.executingQueues = new ArrayList();
      this.readyQueues = new ArrayList();
      this.runnable = new DispatchRunnable(7, this);
   }

   public static void runTask(TaskRunner runner, LogRecord task) {
      Thread thread = Thread.currentThread();
      String oldName = thread.getName();
      thread.setName(task.name);

      long delayNanos;
      try {
         // A result of -1 means no repeat; a thrown error is handled like -1, and the thread name
         // is restored before the error is rethrown.
         delayNanos = task.runOnce();
      } catch (Throwable e) {
         synchronized(runner) {
            runner.afterRun(task, -1L);
         }
         thread.setName(oldName);
         throw e;
      }

      synchronized(runner) {
         runner.afterRun(task, delayNanos);
      }
      thread.setName(oldName);
   }

   /**
    * Throws unless the task is its queue's active task. It frees the queue and reschedules the
    * task after delayNanos unless the delay is -1, a cancel was requested during the run, or the
    * queue is shut down. The queue goes back into readyQueues if it still has future tasks.
    */
   public final void afterRun(LogRecord task, long delayNanos) {
      LogContext queue = task.queue;
      if(queue.activeTask == task) {
         boolean cancelActive = queue.cancelActiveTask;
         queue.cancelActiveTask = false;
         queue.activeTask = null;
         this.executingQueues.remove(queue);
         if(delayNanos != -1L && !cancelActive && !queue.shutdown) {
            queue.scheduleTask(task, delayNanos, true);
         }

         if(!queue.futureTasks.isEmpty()) {
            this.readyQueues.add(queue);
         }
      } else {
         throw new IllegalStateException("Check failed.");
      }
   }

   public final LogRecord nextTask() {
      while(true) {
         ArrayList ready = this.readyQueues;
         if(ready.isEmpty()) {
            return null;
         }

         long now = System.nanoTime();
         int size = ready.size();
         long minDelayNanos = Long.MAX_VALUE;
         LogRecord readyTask = null;
         boolean multipleReadyTasks = false;

         for(int i = 0; i < size; ++i) {
            LogRecord candidate = (LogRecord)((LogContext)ready.get(i)).futureTasks.get(0);
            // Delays are clamped at 0, so any overdue task counts as due now.
            long delay = Math.max(0L, candidate.nextRunNanos - now);
            if(delay > 0L) {
               minDelayNanos = Math.min(delay, minDelayNanos);
            } else {
               // A second due task ends the scan; the extra dispatch started below lets another
               // thread take it.
               if(readyTask != null) {
                  multipleReadyTasks = true;
                  break;
               }

               readyTask = candidate;
            }
         }

         ArrayList executing = this.executingQueues;
         if(readyTask != null) {
            readyTask.nextRunNanos = -1L;
            LogContext queue = readyTask.queue;
            // Moving the queue from ready to executing keeps any other thread from taking a second
            // task from it until afterRun.
            queue.futureTasks.remove(readyTask);
            ready.remove(queue);
            queue.activeTask = readyTask;
            executing.add(queue);
            // Another thread takes over coordination while this one runs the task.
            if(multipleReadyTasks || !this.coordinatorRunning && !ready.isEmpty()) {
               this.backend.execute(this.runnable);
            }

            return readyTask;
         }

         // Another thread is already coordinating; it is woken only when its wait would end after
         // the new earliest task is due, for example a wait ending in 50 ms while a task is due in
         // 10 ms.
         if(this.coordinatorRunning) {
            if(minDelayNanos < this.nextExecuteNanoTime - now) {
               this.notify();
            }

            return null;
         }

         this.coordinatorRunning = true;
         // This thread becomes the coordinator and sleeps until the earliest delay; 2,500,000 ns
         // splits into wait(2, 500000).
         this.nextExecuteNanoTime = now + minDelayNanos;

         try {
            long millis = minDelayNanos / 1000000L;
            long nanos = minDelayNanos - 1000000L * millis;
            if(millis > 0L || minDelayNanos > 0L) {
               // Waiting releases the monitor, so other threads can enqueue tasks and notify
               // during the sleep.
               this.wait(millis, (int)nanos);
            }
         } catch (InterruptedException e) {
            // On interrupt, every executing and ready queue is cancelled, and ready queues left
            // empty are dropped before the loop scans again.
            for(int i = executing.size() - 1; -1 < i; --i) {
               ((LogContext)executing.get(i)).cancelAll();
            }

            for(int i = ready.size() - 1; -1 < i; --i) {
               LogContext queue = (LogContext)ready.get(i);
               queue.cancelAll();
               if(queue.futureTasks.isEmpty()) {
                  ready.remove(i);
               }
            }
         } finally {
            // The coordinator role ends after each wait, so the next pass can claim it again.
            this.coordinatorRunning = false;
         }
      }
   }

   public final void kickQueue(LogContext queue) {
      // A queue with a running task is not touched here; afterRun re-adds it when the task ends.
      if(queue.activeTask == null) {
         boolean noTasks = queue.futureTasks.isEmpty();
         ArrayList ready = this.readyQueues;
         if(!noTasks) {
            if(!ready.contains(queue)) {
               ready.add(queue);
            }
         } else {
            ready.remove(queue);
         }
      }

      // Either wakes the coordinator to rescan or starts a new dispatch on the backend.
      if(this.coordinatorRunning) {
         this.notify();
      } else {
         this.backend.execute(this.runnable);
      }
   }

   public final LogContext newQueue() {
      int queueName;
      synchronized(this) {
         // Only the counter update is locked; the queue is created outside the lock.
         queueName = this.nextQueueName++;
      }

      return new LogContext(this, "Q" + queueName);
   }
}
