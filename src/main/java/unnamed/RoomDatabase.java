/*
 * Wraps a SQLiteDatabase in a RoomOpenHelper and SqlDatabase pair. Queries run as raw SQL on the
 * helper's database.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The database a TableInvalidationTracker watches. */
public final class RoomDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final RoomOpenHelper openHelper;

    public RoomDatabase(SQLiteDatabase db) {
        this.openHelper = new RoomOpenHelper(new SqlDatabase(db));
    }

    public RoomOpenHelper getOpenHelper() {
        return this.openHelper;
    }

    public Cursor query(SqlQuery query) {
        // Selection arguments are null, so the SQL must contain no ? placeholders. It always goes
        // through getWritableDatabase.
        return this.openHelper.getWritableDatabase().db.rawQuery(query.sql, null);
    }
}
