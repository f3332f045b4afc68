package unnamed;

/** An item in a chain of items. */
public interface LinkedItem {
}
