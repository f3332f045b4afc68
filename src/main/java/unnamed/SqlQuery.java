/*
 * An immutable holder of one SQL string given at construction.
 */
package unnamed;

/** A read-only SQL query for RoomDatabase.query; the int is the mask of defaulted arguments (no bind args). */
public final class SqlQuery {
    public final String sql;

    public SqlQuery(String sql, int defaults) {
        this.sql = sql;
    }
}
