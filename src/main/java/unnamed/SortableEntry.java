package unnamed;

/** An entry of a crash report that is listed in order. */
public abstract class SortableEntry {
}
