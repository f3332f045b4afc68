package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final Transaction transaction = new Transaction("cct", new byte[]{1, 2}, EventPriority.HIGHEST);

    private SqliteEventStore store(long maxStorageBytes) {
        return new SqliteEventStore(RuntimeEnvironment.getApplication(), "events.db", new StoreConfig(maxStorageBytes, 1000));
    }

    private LogEvent event(byte[] payload) {
        EventBuilder builder = new EventBuilder();
        builder.metadata = new HashMap<>();
        builder.metadata.put("k", "v");
        builder.transportName = "log_source";
        builder.eventTimeMs = 5L;
        builder.uptimeMs = 6L;
        builder.encodedPayload = new EncodedPayload(new Encoding("proto"), payload);
        builder.code = 7;
        return builder.build();
    }

    private static long count(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToNext();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    @Test
    public void persistedEventLoadsBackWithItsChunkedPayload() {
        SqliteEventStore store = store(StoreConfig.DEFAULT.maxStorageBytes);
        ArrayList<Transaction> scheduled = new ArrayList<>();
        EventSink sink = new EventSink(store, (t, attempt, force) -> scheduled.add(t));
        byte[] payload = new byte[2500];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        new MultiTask(0, sink, this.transaction, event(payload)).persistEvent();
        assertSame(this.transaction, scheduled.get(0));
        SQLiteDatabase db = store.getDatabase();
        assertEquals(3, count(db, "event_payloads"));
        assertEquals(1, count(db, "event_metadata"));

        Long contextId = SqliteEventStore.findContextId(db, this.transaction);
        Cursor cursor = db.rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline, product_id, pseudonymous_id, experiment_ids_clear_blob, experiment_ids_encrypted_blob FROM events WHERE context_id = ?", new String[]{String.valueOf(contextId)});
        ArrayList<StoredEvent> loaded = new ArrayList<>();
        new MultiTask(10, store, loaded, this.transaction).apply(cursor);
        cursor.close();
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
        assertEquals(-1L, id);
        SQLiteDatabase db = store.getDatabase();
        assertEquals(0, count(db, "events"));
        Cursor cursor = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null);
        cursor.moveToNext();
        assertEquals("log_source", cursor.getString(0));
        assertEquals(EventDropReason.CACHE_FULL.ordinal(), cursor.getInt(1));
        assertEquals(1L, cursor.getLong(2));
        cursor.close();
    }

    @Test
    public void clientMetricsGroupDropsByTransportAndReason() {
        SqliteEventStore store = store(StoreConfig.DEFAULT.maxStorageBytes);
        store.recordDrop(1L, EventDropReason.CACHE_FULL, "a");
        store.recordDrop(2L, EventDropReason.CACHE_FULL, "a");
        store.recordDrop(4L, EventDropReason.SERVER_ERROR, "b");
        // A code with no reason is read as REASON_UNKNOWN.
        store.getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[]{"b", 9, 5});
        KeyTemplateBuilder builder = new KeyTemplateBuilder();
        builder.second = new ArrayList<>();
        Cursor cursor = store.getDatabase().rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY reason", null);
        BatchResult metrics = (BatchResult) new MultiTask(0, store, new HashMap<>(), builder).apply(cursor);
        cursor.close();

        HashMap<String, List> drops = new HashMap<>();
        for (Object batch : metrics.batches) {
            drops.put(((EventBatch) batch).transportName, ((EventBatch) batch).events);
        }
        assertEquals(2, drops.size());
        DroppedEvent a = (DroppedEvent) drops.get("a").get(0);
        assertEquals(EventDropReason.CACHE_FULL, a.reason);
        assertEquals(3L, a.count);
        DroppedEvent b1 = (DroppedEvent) drops.get("b").get(0);
        DroppedEvent b2 = (DroppedEvent) drops.get("b").get(1);
        assertEquals(EventDropReason.SERVER_ERROR, b1.reason);
        assertEquals(4L, b1.count);
        assertEquals(EventDropReason.REASON_UNKNOWN, b2.reason);
        assertEquals("events.db", metrics.dbName);
        assertEquals(StoreConfig.DEFAULT.maxStorageBytes, metrics.storageState.size.maxBytes);
    }
}
