/*
 * Wraps the SQLite database the notification store uses.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** The push service's notification store. */
public final class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }
}
