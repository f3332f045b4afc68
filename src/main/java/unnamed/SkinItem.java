/*
 * An immutable pair of an id and a locked flag, both set once in the constructor.
 */
package unnamed;

/** One card of the cannon or skin carousel: the cannon or skin id and whether it is locked. */
public final class SkinItem {
    public final int id;
    public final boolean locked;

    public SkinItem(int id, boolean locked) {
        this.id = id;
        this.locked = locked;
    }
}
