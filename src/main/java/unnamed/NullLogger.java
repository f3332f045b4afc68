/*
 * A shared no-op Logger: log discards its input, and config and getAdManager return null, so
 * callers must handle null from both.
 */
package unnamed;

import java.util.logging.Level;

/** The logger in place before one is installed: it drops every message and has no config. */
public final class NullLogger extends Logger {
    public static final NullLogger INSTANCE = new NullLogger();

    @Override
    public final void log(String msg, Level level, boolean flag) {
    }

    @Override
    public final LoggerConfig config() {
        return null;
    }

    @Override
    public final AdManagerInfo getAdManager() {
        return null;
    }
}
