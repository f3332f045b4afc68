/*
 * Holds one SqlDatabase and returns that same instance from getWritableDatabase.
 */
package unnamed;

public final class RoomOpenHelper {
    public final SqlDatabase database;

    public RoomOpenHelper(SqlDatabase database) {
        this.database = database;
    }

    public SqlDatabase getWritableDatabase() {
        return this.database;
    }
}
