/*
 * Abstract log sink that writes messages at a java.util.logging Level and exposes its config and
 * ad manager.
 */
package unnamed;

import java.util.logging.Level;

/** Where log messages go. */
public abstract class Logger {
    public abstract void log(String msg, Level level, boolean flag);

    public abstract LoggerConfig config();

    public abstract AdManagerInfo getAdManager();
}
