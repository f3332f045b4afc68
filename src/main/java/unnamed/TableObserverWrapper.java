/*
 * tableIds and tableNames are parallel arrays: the name at index i belongs to the id at index i.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** An observer of some tables: told the names of its tables whose ids are invalidated. */
public final class TableObserverWrapper {
    public final int[] tableIds;
    public final String[] tableNames;
    public final Consumer<Set<String>> observer;

    public TableObserverWrapper(int[] tableIds, String[] tableNames, Consumer<Set<String>> observer) {
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        this.observer = observer;
    }

    public void notifyByTableIds(Set invalidatedTablesIds) {
        Set<String> invalidated = new HashSet<>();
        for (int i = 0; i < this.tableIds.length; i++) {
            // The int is boxed to Integer for contains, so the set must hold Integers. Example:
            // ids {0, 2}, names {"a", "c"} and set {2} give {"c"}.
            if (invalidatedTablesIds.contains(this.tableIds[i])) {
                invalidated.add(this.tableNames[i]);
            }
        }
        // An observer none of whose tables changed is not called.
        if (!invalidated.isEmpty()) {
            this.observer.accept(invalidated);
        }
    }
}
