/*
 * Describes a database schema: a fixed version number plus the steps, supplied by subclasses, that
 * create the database or move it from an older version to a newer one.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** A database's version and how to create and upgrade it. */
public abstract class OpenHelperCallback {
    public final int version;

    public OpenHelperCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
