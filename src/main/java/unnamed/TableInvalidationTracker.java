/*
 * Builds temporary bookkeeping on the connection for change tracking: a log table with one row per
 * watched table, keyed by the table's index in tableNames, plus three triggers per table.
 * ensureInitialization must run and return true before marks can be cleared, since
 * cleanupStatement is set only there.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches tables of a database: triggers mark a table's row in room_table_modification_log as
 * invalidated on every change; a refresh (DispatchRunnable 20) reads and clears the marks and
 * tells the observers.
 */
public final class TableInvalidationTracker {
    public final RoomDatabase database;
    public final String[] tableNames;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public final ObserverMap observerMap = new ObserverMap();
    public SqlStatement cleanupStatement;

    public TableInvalidationTracker(RoomDatabase database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    /** Sets up the log table, its triggers and the cleanup statement once; false while the database is closed. */
    public boolean ensureInitialization() {
        SQLiteDatabase db = this.database.getOpenHelper().getWritableDatabase().db;
        if (!db.isOpen()) {
            return false;
        }
        // A non-null cleanup statement means setup is done. A closed database returns false above
        // with the statement still null, so the next call tries again.
        if (this.cleanupStatement == null) {
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            String[] operations = {"INSERT", "UPDATE", "DELETE"};
            for (int id = 0; id < this.tableNames.length; id++) {
                // OR IGNORE keeps an existing row and its mark rather than resetting it.
                db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES (?, 0)", new Object[] {id});
                for (String operation : operations) {
                    // Example: tables {"a", "b"} get ids 0 and 1 and six triggers. The condition
                    // invalidated = 0 makes only the first change after a clear write to the log.
                    db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + this.tableNames[id] + "_" + operation
                            + "` AFTER " + operation + " ON `" + this.tableNames[id] + "` BEGIN UPDATE room_table_modification_log"
                            + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
                }
            }
            this.cleanupStatement = new SqlStatement(db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
        }
        return true;
    }

    /** Observers by key; iterated as map entries under its own lock. */
    public static final class ObserverMap extends LinkedHashMap<Object, TableObserverWrapper> implements Iterable<Map.Entry<Object, TableObserverWrapper>> {
        @Override
        public Iterator<Map.Entry<Object, TableObserverWrapper>> iterator() {
            // LinkedHashMap order means observers are visited in the order they were added.
            return entrySet().iterator();
        }
    }
}
