/*
 * Hands creation and upgrade of a framework-managed database to a callback, whose version field
 * sets the schema version. With the no-backup flag and a non-null name, the file is placed under
 * the app's no-backup directory. A null name stays null, which the framework treats as an
 * in-memory database.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * The framework's open helper driven by a callback. A named database can live in the no-backup
 * directory. The framework deletes a corrupt file on its own, so data loss is always allowed.
 */
public final class SqliteOpenHelperImpl extends SQLiteOpenHelper implements OpenHelper {
    public final OpenHelperCallback callback;

    public SqliteOpenHelperImpl(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        super(context, useNoBackupDirectory && name != null ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        this.callback.onCreate(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.callback.onUpgrade(db, oldVersion, newVersion);
    }
}
