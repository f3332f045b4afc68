/*
 * An uncaught-exception handler that logs the exception, then passes it to the handler it
 * replaced.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Records an uncaught exception in the crash log, then hands it to the handler it replaced. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;
    public final AtomicBoolean handlingCrash = new AtomicBoolean(false);

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // handlingCrash is true only while recording runs, so other code can tell a crash is being
        // recorded.
        this.handlingCrash.set(true);
        try {
            EventLogger.getInstance().recordException(throwable);
        } finally {
            // Runs even if recording throws, so the flag is always reset and the previous handler
            // still sees the crash; a null previous handler ends handling here.
            this.handlingCrash.set(false);
            if (this.previous != null) {
                this.previous.uncaughtException(thread, throwable);
            }
        }
    }
}
