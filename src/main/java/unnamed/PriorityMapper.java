/*
 * A priority is stored as its ordinal, so reordering EventPriority's constants changes the stored
 * numbers.
 */
package unnamed;

/** The number a priority is stored under. */
public final class PriorityMapper {
    public static int toValue(EventPriority priority) {
        return priority.ordinal();
    }
}
