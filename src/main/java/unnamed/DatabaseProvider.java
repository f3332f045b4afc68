/*
 * Hands out the database it was given.
 */
package unnamed;

public class DatabaseProvider implements DatabaseSource {
    public final Database database;

    public DatabaseProvider(Database database) {
        this.database = database;
    }

    public final Database getDatabase() {
        return this.database;
    }
}
