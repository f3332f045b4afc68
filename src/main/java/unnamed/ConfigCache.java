/*
 * Pairs a config file with the executor its reads and writes run on. value holds the config
 * currently in memory, and nothing here fills it.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

/** A config kept in a file, and the executor its reads and writes run on. */
public final class ConfigCache {
    public final Executor executor;
    public final File file;
    public ConfigPayload value;

    public ConfigCache(Executor executor, File file) {
        this.executor = executor;
        this.file = file;
    }
}
