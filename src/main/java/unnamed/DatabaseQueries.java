/*
 * Runs a database query and always closes the cursor after the callback.
 */
package unnamed;

import android.database.Cursor;

public final class DatabaseQueries {

    /** Queries the table and hands the cursor to the callback; defaults marks the arguments left at null. */
    public static void queryDefault(Database database, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String limit, BadgeCountCallback callback, int defaults) {
        // having and orderBy are always null here, and defaults is not read.
        Cursor cursor = database.db.query(table, columns, selection, selectionArgs, groupBy, null, null, limit);
        try {
            callback.onCursor(cursor);
        } finally {
            cursor.close();
        }
    }
}
