/*
 * Base Comparator that only stores the int kind given at construction; comparing is left to
 * subclasses.
 */
package unnamed;

import java.util.Comparator;

/** A Comparator of the merged orderings, by kind. */
public abstract class OrderingBase implements Comparator {
    public final int kind;

    public OrderingBase(int kind) {
        this.kind = kind;
    }
}
