/*
 * Creates and reads a local SQLite event store. onCreate lays out tables for events, their
 * metadata and payload rows, transport contexts, drop counts and one global state row.
 * findContextId maps a transaction's backend, priority and extras to a context row, and loadEvents
 * then reads that context's events; loadClientMetrics reads every drop count. Every method fetches
 * the writable database from the helper, which opens the file and runs onCreate on first use.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;

/** The SQLite store of events waiting for upload and of the counts of dropped ones. */
public final class SqliteEventStore extends SQLiteOpenHelper {
    public static final Encoding EMPTY = new Encoding("");
    public final StoreConfig config;
    public final ClockSource clock = new ClockSource(21);
    public final InstanceHolder dbNameProvider;

    public SqliteEventStore(Context context, String dbName, StoreConfig config) {
        // The schema is version 1 with no cursor factory; the framework opens the file on first
        // access, not here.
        super(context, dbName, null, 1);
        this.config = config;
        this.dbNameProvider = new InstanceHolder(13, dbName);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1, product_id INTEGER, pseudonymous_id TEXT, experiment_ids_clear_blob BLOB, experiment_ids_encrypted_blob BLOB)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        // The composite key lets one event own several byte rows, one for each sequence number.
        db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
        // The composite key allows exactly one counter row per log source and reason, which
        // recordDrop depends on.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // The state table gets its single row at creation, holding the store clock's time at that
        // moment.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{this.clock.now()});
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Called on every access instead of keeping a handle; the framework keeps the opened database,
     * and the first call creates the file and runs onCreate.
     */
    public final SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Runs the function on the database in one transaction and returns what it returns. */
    public final Object runInTransaction(UnaryFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If apply throws, success is never marked, so endTransaction in the finally block
            // rolls back everything the function wrote.
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds count to the counter for the transport and reason, creating that row at zero first.
     * Example: 3 drops on a row already at 5 leave 8; on a new source the row goes from 0 to 3.
     */
    public final void recordDrop(long count, EventDropReason reason, String transportName) {
        SQLiteDatabase db = getDatabase();
        // The reason is stored by its enum ordinal, so reordering the EventDropReason constants
        // changes what existing rows mean.
        Object[] key = {transportName, reason.ordinal()};
        // The primary key turns this insert into a no-op when the row exists, so the update below
        // always finds exactly one row.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, transportName, reason.ordinal()});
    }

    /** The stored events of the transport context, read back through MultiTask 10. */
    public final ArrayList<StoredEvent> loadEvents(Transaction transaction) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        Long contextId = findContextId(getDatabase(), transaction);
        // With no context row there is nothing stored for this transaction, so an empty list comes
        // back without querying events.
        if (contextId == null) {
            return events;
        }
        // Only this context's rows are read, and there is no ordering clause, so row order is
        // whatever SQLite returns.
        Cursor cursor = getDatabase().query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline", "product_id", "pseudonymous_id", "experiment_ids_clear_blob", "experiment_ids_encrypted_blob"}, "context_id = ?", new String[]{String.valueOf(contextId)}, null, null, null);
        try {
            new MultiTask(10, this, events, transaction).apply(cursor);
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The drop counts per transport and reason, with the store's state, through MultiTask's default case. */
    public final BatchResult loadClientMetrics() {
        KeyTemplateBuilder builder = new KeyTemplateBuilder();
        // The builder's second list starts empty here, before the builder is handed to the reader
        // together with the cursor.
        builder.second = new ArrayList<>();
        Cursor cursor = getDatabase().query("log_event_dropped", new String[]{"log_source", "reason", "events_dropped_count"}, null, null, null, null, null);
        try {
            // The result is cast to BatchResult, so the reader must return one, or a
            // ClassCastException is thrown.
            return (BatchResult) new MultiTask(0, this, new HashMap<>(), builder).apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the transport context, or null when it has none yet. */
    public static Long findContextId(SQLiteDatabase db, Transaction transaction) {
        ArrayList<String> args = new ArrayList<>();
        args.add(transaction.backendName);
        // Priority is compared as its mapped number, so stored rows must hold the same mapped
        // number to match.
        args.add(String.valueOf(PriorityMapper.toValue(transaction.priority)));
        // SQL's = never matches NULL, so a context without extras needs the IS NULL form.
        String where = "backend_name = ? AND priority = ? AND extras IS NULL";
        if (transaction.extras != null) {
            where = "backend_name = ? AND priority = ? AND extras = ?";
            // Flag 0 is Base64.DEFAULT, which wraps lines. The match is exact text, so stored
            // extras must be encoded with the same flags.
            args.add(Base64.encodeToString(transaction.extras, 0));
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where, args.toArray(new String[0]), null, null, null);
        try {
            // Only the first matching row is used; when there are none the result is null.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
