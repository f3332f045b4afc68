/*
 * A one-shot future. set, setException, cancel and setFuture all lead to complete, which keeps
 * only the first state and wakes threads blocked in get. Listeners queued before completion are
 * copied out and run after the lock is released; listeners added later run at once. Both get
 * methods wait on this object's monitor, then result turns the stored state back into a value or
 * the matching exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once, by a value, a failure, a cancellation or another future. value is
 * null until then, then the result (NULL for null), a Failure or a CancellationState.
 */
public abstract class AbstractResultFuture implements ListenableFuture {
    /**
     * Stored in place of a null result, so a non-null value always means the future is done.
     */
    public static final Object NULL = new Object();
    public volatile Object value;
    /**
     * Guarded by this object's lock and emptied by complete.
     */
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable failure) {
        return complete(new Failure(failure));
    }

    /** Completes as the given future completes. */
    public boolean setFuture(ListenableFuture future) {
        // Only an early check. If another completion wins before the listener fires, the
        // listener's complete returns false and the first state stays.
        if (this.value != null) {
            return false;
        }
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException | InterruptedException e) {
                // An interrupt of the inner get is also turned into cancelling this future.
                cancel(false);
            }
        }, Runnable::run);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancellationState());
    }

    public boolean complete(Object state) {
        ArrayList<Runnable> ready;
        synchronized (this) {
            // The check and the store share one lock, so only the first of racing completions wins
            // and later ones return false.
            if (this.value != null) {
                return false;
            }
            this.value = state == null ? NULL : state;
            notifyAll();
            // Listeners are copied and cleared inside the lock but run outside it, so they never
            // run while the lock is held.
            ready = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Runnable listener : ready) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // Checked under the same lock complete uses. A listener added after complete drained
            // the list would otherwise never run.
            if (this.value == null) {
                // The wrapper hands the listener to its executor when complete later runs it.
                this.listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean isCancelled() {
        return this.value instanceof CancellationState;
    }

    @Override
    public boolean isDone() {
        return this.value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        // Loops because wait can wake without a completion.
        while (this.value == null) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once. A 2 s timeout woken after 0.5 s waits only the remaining 1.5
        // s on the next round.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (this.value == null) {
            long left = end - System.nanoTime();
            if (left <= 0L) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    public Object result() throws ExecutionException {
        Object state = this.value;
        if (state instanceof CancellationState) {
            throw new CancellationException();
        }
        if (state instanceof Failure) {
            throw new ExecutionException(((Failure) state).cause);
        }
        // Turns the NULL marker back into the null that set received.
        return state == NULL ? null : state;
    }
}
