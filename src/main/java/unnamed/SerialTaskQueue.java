/*
 * An Executor that runs tasks one at a time, in order, on another executor. active holds the
 * running task, and tasks holds the waiting ones.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time on executor: each task (TaskRunnable 1) starts the next when it ends. */
public final class SerialTaskQueue implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        // Wrapping makes each task start the next one when it finishes.
        this.tasks.add(new TaskRunnable(this, 1, task));
        // Starts work only when idle; otherwise the task waits its turn in the queue.
        if (this.active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // When the queue is empty, active becomes null, so the next execute call starts at once.
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }
    }
}
