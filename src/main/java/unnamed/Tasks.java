/*
 * Static factories for TaskRequest: forResult and forException return tasks that are already
 * complete, whenAllComplete joins several tasks, and call schedules a Callable.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes tasks: finished ones, and ones that run a Callable on an executor. */
public final class Tasks {
    public static TaskRequest forResult(Object result) {
        TaskRequest task = new TaskRequest();
        task.setResult(result);
        return task;
    }

    public static TaskRequest forException(Exception exception) {
        TaskRequest task = new TaskRequest();
        task.setException(exception);
        return task;
    }

    /** Completes, with the list of the tasks, once every one of them has completed. */
    public static TaskRequest whenAllComplete(TaskRequest... tasks) {
        TaskRequest all = new TaskRequest();
        // Counts down from the number of tasks; with no tasks no listener is ever added, so the
        // joined task never completes.
        AtomicInteger remaining = new AtomicInteger(tasks.length);
        for (TaskRequest task : tasks) {
            task.addOnCompleteListener(result -> {
                if (remaining.decrementAndGet() == 0) {
                    // The result is the tasks themselves, failed ones included; callers read each
                    // outcome from them.
                    all.setResult(Arrays.asList(tasks));
                }
            });
        }
        return all;
    }

    public static TaskRequest call(Callable callable, Executor executor) {
        TaskRequest task = new TaskRequest();
        task.work = callable;
        // The task is its own Runnable: its run calls the Callable and completes with the value or
        // the exception.
        executor.execute(task);
        return task;
    }
}
