/*
 * Checks config activation. The activation task returns true only when a fetched payload exists
 * and differs from the active one. Only in that case is the fetched payload kept in secondaryStore
 * and its JSON written to the cache file. A missing fetch or an identical one leaves both the
 * store and the file untouched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RemoteConfigActivateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds task type 3 from two already-completed results with no error, runs it with a null
     * argument and returns the value of its outcome.
     */
    private Object activate(RemoteConfig fetcher, ConfigPayload fetched, ConfigPayload active) {
        TaskRequest task = (TaskRequest) new MultiTask(3, fetcher, new PendingResult(fetched, null), new PendingResult(active, null)).runTask(null);
        return task.outcome.getResult();
    }

    @Test
    public void activateWritesOnlyANewFetch() throws Exception {
        // The direct executor runs work inline, so any cache write has finished before the file is
        // read.
        Executor direct = Runnable::run;
        File file = this.folder.newFile("activate.json");
        RemoteConfig fetcher = new RemoteConfig(null, direct, null, new ConfigCache(direct, file), null, null, null, null, null, null);
        ConfigPayload active = new ConfigPayload("{\"a\":1}");

        // A null fetch and a fetch with the same content as the active payload both give false,
        // and afterwards the store is null and the file is empty.
        assertEquals(Boolean.FALSE, activate(fetcher, null, active));
        assertEquals(Boolean.FALSE, activate(fetcher, new ConfigPayload("{\"a\":1}"), active));
        assertNull(fetcher.secondaryStore.value);
        assertEquals(0, file.length());

        ConfigPayload fetched = new ConfigPayload("{\"a\":2}");
        // Content {"a":2} differs from the active {"a":1}, so activation succeeds. The same
        // payload instance is stored and its text is written to the file.
        assertEquals(Boolean.TRUE, activate(fetcher, fetched, active));
        assertSame(fetched, fetcher.secondaryStore.value);
        assertEquals("{\"a\":2}", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
