/*
 * Wraps a compiled statement; execute runs it as an update or delete and discards the count of
 * affected rows.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void execute() {
        this.statement.executeUpdateDelete();
    }
}
