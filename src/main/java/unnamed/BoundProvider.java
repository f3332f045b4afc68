/*
 * Records the kind number passed at construction; that is all its fields hold.
 */
package unnamed;

/** Kind 18: binds a consent form's presenter to its consent info; the local form uses neither. */
public final class BoundProvider {
    public final int kind;

    public BoundProvider(Object source, int kind, Object target) {
        this.kind = kind;
    }
}
