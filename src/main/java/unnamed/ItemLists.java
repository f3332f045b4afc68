package unnamed;

/**
 * Holds one shared empty ItemList constant.
 */
public final class ItemLists {
    /** Shared by every message whose list is empty, so nobody adds to it. */
    public static final ItemList EMPTY = new ItemList();
}
