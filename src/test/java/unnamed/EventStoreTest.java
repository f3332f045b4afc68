/*
 * Checks SqliteEventStore with real SQLite under Robolectric. Events built with EventBuilder go in
 * through EventSink or a store transaction, and are then read back with their metadata and
 * payload. Also covered: dropping an event when the storage limit is reached, and grouping the
 * recorded drops by transport and reason in the client metrics.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * One transaction is used for both writing and loading, because events are read back by the
     * transaction they were stored under.
     */
    private final Transaction transaction = new Transaction("cct", new byte[]{1, 2}, EventPriority.HIGHEST);

    private SqliteEventStore store(long maxStorageBytes) {
        // Only the storage limit changes between tests; a limit of 1 byte forces the full-store
        // path.
        return new SqliteEventStore(RuntimeEnvironment.getApplication(), "events.db", new StoreConfig(maxStorageBytes, 1000));
    }

    private LogEvent event(byte[] payload) {
        EventBuilder builder = new EventBuilder();
        builder.metadata = new HashMap<>();
        builder.metadata.put("k", "v");
        builder.transportName = "log_source";
        builder.eventTimeMs = 5L;
        builder.uptimeMs = 6L;
        // The payload is stored together with its encoding name, "proto", which is read back on
        // load.
        builder.encodedPayload = new EncodedPayload(new Encoding("proto"), payload);
        builder.code = 7;
        return builder.build();
    }

    private static long count(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        // COUNT(*) always returns one row, so a single moveToNext reaches it.
        cursor.moveToNext();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /** Each drop as "transport reason count", sorted. */
    private static List<String> drops(BatchResult metrics) {
        ArrayList<String> drops = new ArrayList<>();
        for (Object batch : metrics.batches) {
            for (Object drop : ((EventBatch) batch).events) {
                drops.add(((EventBatch) batch).transportName + " " + ((DroppedEvent) drop).reason + " " + ((DroppedEvent) drop).count);
            }
        }
        // Sorting makes the comparison independent of the order in which the store returns batches
        // and drops.
        Collections.sort(drops);
        return drops;
    }

    @Test
    public void persistedEventLoadsBackWithItsChunkedPayload() {
        SqliteEventStore store = store(StoreConfig.DEFAULT.maxStorageBytes);
        ArrayList<Transaction> scheduled = new ArrayList<>();
        // The scheduler only records which transaction it was given, so the test can check that
        // persisting also schedules delivery.
        EventSink sink = new EventSink(store, (t, attempt, force) -> scheduled.add(t));
        // A 2500-byte payload of counting bytes is stored as three rows in event_payloads, and the
        // content check proves the chunks join back in order.
        byte[] payload = new byte[2500];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        new MultiTask(0, sink, this.transaction, event(payload)).persistEvent();
        assertSame(this.transaction, scheduled.get(0));
        SQLiteDatabase db = store.getDatabase();
        assertEquals(3, count(db, "event_payloads"));
        // The single key "k" gives one metadata row.
        assertEquals(1, count(db, "event_metadata"));

        List<StoredEvent> loaded = store.loadEvents(this.transaction);
        assertEquals(1, loaded.size());
        LogEvent back = loaded.get(0).event;
        assertEquals("log_source", back.transportName);
        assertEquals(5L, back.eventTimeMs);
        assertEquals(Integer.valueOf(7), back.code);
        assertEquals("proto", back.encodedPayload.encoding.name);
        assertArrayEquals(payload, back.encodedPayload.bytes);
    }

    @Test
    public void fullStoreDropsTheEventAsCacheFull() {
        SqliteEventStore store = store(1L);
        Object id = store.runInTransaction(new MultiTask(9, store, event(new byte[]{1}), this.transaction));
        // With a 1-byte limit the insert returns -1 and stores nothing.
        assertEquals(-1L, id);
        assertEquals(0, store.loadEvents(this.transaction).size());
        // The refused event is counted once as CACHE_FULL under its transport name.
        assertEquals(Arrays.asList("log_source CACHE_FULL 1"), drops(store.loadClientMetrics()));
    }

    @Test
    public void clientMetricsGroupDropsByTransportAndReason() {
        SqliteEventStore store = store(StoreConfig.DEFAULT.maxStorageBytes);
        // Drops with the same transport and reason are summed: 1 and 2 for "a" give one CACHE_FULL
        // entry of 3.
        store.recordDrop(1L, EventDropReason.CACHE_FULL, "a");
        store.recordDrop(2L, EventDropReason.CACHE_FULL, "a");
        store.recordDrop(4L, EventDropReason.SERVER_ERROR, "b");
        // A code with no reason is read as REASON_UNKNOWN.
        store.getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[]{"b", 9, 5});
        BatchResult metrics = store.loadClientMetrics();
        assertEquals(Arrays.asList("a CACHE_FULL 3", "b REASON_UNKNOWN 5", "b SERVER_ERROR 4"), drops(metrics));
        assertEquals("events.db", metrics.dbName);
        // The metrics also report the database name and the configured limit.
        assertEquals(StoreConfig.DEFAULT.maxStorageBytes, metrics.storageState.size.maxBytes);
    }
}
