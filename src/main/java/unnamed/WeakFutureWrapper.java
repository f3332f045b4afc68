/*
 * Wraps a TrackedFuture as a ListenableFuture, with most calls passed straight through. The owning
 * FutureCompleter is held only weakly, so the future does not keep it alive. A successful cancel
 * also clears the owner's tag and future and completes its cancellationFuture.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFutureWrapper implements ListenableFuture {
    public final WeakReference ownerRef;
    public final TrackedFuture delegate;

    public WeakFutureWrapper(FutureCompleter owner) {
        this.delegate = new TrackedFuture(this);
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        FutureCompleter owner;
        // The owner is read before cancelling; if it has already been collected, only the delegate
        // is cancelled.
        owner = (FutureCompleter) ownerRef.get();
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);

        // Owner cleanup runs only when this call actually cancelled the delegate, not when it had
        // already completed.
        if (cancelled && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.complete(null);
        }

        return cancelled;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the delegate's stored value directly and reports cancelled when it is a
        // CancellationState.
        return this.delegate.value instanceof CancellationState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
