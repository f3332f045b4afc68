/*
 * Coordinates a blocking call with its job's cancellation through one int changed by
 * compare-and-swap, so interrupt and clearInterrupt never both win the same transition.
 */
package unnamed;

/**
 * A blocking call run for a coroutine: 0 while it works, 1 once done, 2 while its thread is being
 * interrupted, 3 once interrupted. Cancelling the job interrupts the thread only while it works.
 */
public final class BlockingState {
    /**
     * Offset of state used by the Unsafe compare-and-swap calls; a missing field makes class
     * loading fail.
     */
    public static final long STATE_OFFSET;
    public final Thread thread = Thread.currentThread();
    public volatile int state;
    public Object cancelHandle;

    static {
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(BlockingState.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

    public final void interrupt() {
        // Only a call still at 0 is interrupted, and 2 marks the interrupt as in progress until
        // the thread has been interrupted.
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
            this.thread.interrupt();
            this.state = 3;
        }
    }

    /** Ends the call: unregisters it and clears an interrupt that cancelling left behind. */
    public final void clearInterrupt() {
        CoroutineJob job = (CoroutineJob) this.cancelHandle;
        synchronized (job) {
            job.handlers.remove(this);
        }
        // Spins while the state is 2, so a pending interrupt lands before Thread.interrupted
        // clears it.
        while (!UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 1)) {
            if (this.state == 3) {
                Thread.interrupted();
                return;
            }
        }
    }
}
