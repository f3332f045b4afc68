/*
 * Implements a task that completes once: complete stores the outcome and flushes the queued
 * listeners, and addOnCompleteListener delivers at once when an outcome already exists. Listeners
 * live in two parallel lists, handlers and executors, whose indexes must stay matched. An instance
 * also acts as the Runnable that carries work onto an executor, and as the ResultHandler that
 * links chained tasks. continueWithTask and onSuccessTask queue a new task as a listener; that
 * task runs its continuation and then waits on the task the continuation returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A task that completes once, later or at once; each listener then hears its outcome as a
 * PendingResult, on the listener's executor when it gave one.
 */
public final class TaskRequest implements Runnable, ResultHandler {
    /**
     * Null until complete runs; once set, listeners added later are delivered immediately instead
     * of queued.
     */
    public PendingResult outcome;
    public final ArrayList<ResultHandler> handlers = new ArrayList<>();
    public final ArrayList<Executor> executors = new ArrayList<>();
    // A Callable to run (Tasks.call), a continuation to apply, or a listener to hand source to.
    public Object work;
    public boolean successOnly;
    public PendingResult source;

    public final void setResult(Object result) {
        complete(new PendingResult(result, null));
    }

    public final void setException(Exception exception) {
        complete(new PendingResult(null, exception));
    }

    public final void complete(PendingResult outcome) {
        this.outcome = outcome;
        for (int i = 0; i < this.handlers.size(); i++) {
            deliver(this.executors.get(i), this.handlers.get(i));
        }
        // Clearing after the loop means each queued listener is delivered exactly once and then
        // dropped.
        this.handlers.clear();
        this.executors.clear();
    }

    public final TaskRequest addOnCompleteListener(ResultHandler handler) {
        return addOnCompleteListener(null, handler);
    }

    public final TaskRequest addOnCompleteListener(Executor executor, ResultHandler handler) {
        if (this.outcome != null) {
            deliver(executor, handler);
        } else {
            this.handlers.add(handler);
            this.executors.add(executor);
        }
        return this;
    }

    public final void deliver(Executor executor, ResultHandler handler) {
        if (executor == null) {
            handler.handleResult(this.outcome);
            return;
        }
        // With an executor, a fresh carrier task holding the handler and this outcome runs there;
        // its run sees source set and calls the handler.
        TaskRequest carrier = new TaskRequest();
        carrier.work = handler;
        carrier.source = this.outcome;
        executor.execute(carrier);
    }

    @Override
    public final void run() {
        // A non-null source marks a carrier made by deliver, as opposed to a task created by
        // Tasks.call that holds a Callable.
        if (this.source != null) {
            ((ResultHandler) this.work).handleResult(this.source);
            return;
        }
        try {
            // Any exception from the Callable becomes the task's failed outcome instead of
            // escaping to the executor.
            setResult(((Callable) this.work).call());
        } catch (Exception e) {
            setException(e);
        }
    }

    /** The next task is the one the continuation returns, whatever this one's outcome. */
    public final TaskRequest continueWithTask(Executor executor, TaskRunner continuation) {
        TaskRequest next = new TaskRequest();
        next.work = continuation;
        addOnCompleteListener(executor, next);
        return next;
    }

    /** The continuation gets the result only on success; a failure passes on unchanged. */
    public final TaskRequest onSuccessTask(Executor executor, UnaryFunction continuation) {
        TaskRequest next = new TaskRequest();
        next.work = continuation;
        next.successOnly = true;
        addOnCompleteListener(executor, next);
        return next;
    }

    /** First hears the previous task and runs the continuation, then hears the task it returned. */
    @Override
    public final void handleResult(PendingResult result) {
        Object continuation = this.work;
        // work is cleared so that the second call, which comes from the returned task, takes the
        // complete branch and forwards that task's outcome as this one's.
        this.work = null;
        if (continuation == null || (this.successOnly && !result.isSuccessful())) {
            complete(result);
            return;
        }
        try {
            // If the continuation throws, or returns null or something other than a TaskRequest,
            // the resulting RuntimeException fails this task.
            Object task = this.successOnly ? ((UnaryFunction) continuation).apply(result.getResult()) : ((TaskRunner) continuation).runTask(result);
            ((TaskRequest) task).addOnCompleteListener(this);
        } catch (RuntimeException e) {
            setException(e);
        }
    }
}
