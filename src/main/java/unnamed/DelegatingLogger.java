/*
 * Logger that forwards every call to the Logger held in its AtomicReference; DEFAULT starts with
 * NullLogger.INSTANCE. Each call reads the reference afresh, so a delegate swapped through the
 * public field takes effect on the next call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class DelegatingLogger extends Logger {
    public static final DelegatingLogger DEFAULT = new DelegatingLogger(NullLogger.INSTANCE);
    public final AtomicReference delegate;

    public DelegatingLogger(Logger logger) {
        this.delegate = new AtomicReference(logger);
    }

    @Override
    public final void log(String msg, Level level, boolean flag) {
        ((Logger) this.delegate.get()).log(msg, level, flag);
    }

    @Override
    public final LoggerConfig config() {
        return ((Logger) this.delegate.get()).config();
    }

    @Override
    public final AdManagerInfo getAdManager() {
        return ((Logger) this.delegate.get()).getAdManager();
    }
}
