/*
 * A Callable that writes a config's JSON text into its cache file, so the write can run on the
 * cache's executor. It returns null.
 */
package unnamed;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Kind 0: writes the config into the cache's file. */
public final class ConfigWriteCall implements Callable {
    public final ConfigCache cache;
    public final int kind;
    public final ConfigPayload config;

    public ConfigWriteCall(ConfigCache cache, int kind, ConfigPayload config) {
        this.cache = cache;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object call() throws Exception {
        // FileOutputStream in this mode replaces any existing file content rather than appending
        // to it.
        FileOutputStream out = new FileOutputStream(this.cache.file);
        try {
            out.write(this.config.content.getBytes(StandardCharsets.UTF_8));
        } finally {
            // The stream is closed even when write throws, and the exception still reaches the
            // caller of call.
            out.close();
        }
        return null;
    }
}
