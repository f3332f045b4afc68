/*
 * Each method forwards to the same call on one SQLiteDatabase. Every begin must be paired with an
 * end, and the transaction commits only if it was marked successful in between.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SqlDatabase {
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void beginTransaction() {
        this.db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        this.db.setTransactionSuccessful();
    }

    public void endTransaction() {
        this.db.endTransaction();
    }

    public boolean inTransaction() {
        return this.db.inTransaction();
    }
}
