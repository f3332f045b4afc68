/*
 * Base for collections with no mutation path. Subclasses turn themselves into an ImmutableList,
 * copy into an array, and hand out a ReadOnlyIterator whose remove always throws.
 */
package unnamed;

import java.util.AbstractCollection;

/** A collection that refuses changes: its iterators remove nothing. */
public abstract class ReadOnlyCollection extends AbstractCollection {
    /**
     * A shared zero-length array, so empty results need not allocate a new one.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract ImmutableList toReadOnlyList();

    /** Whether this only shows part of a larger collection, which a copy should not keep alive. */
    public abstract boolean isView();

    public abstract int copyInto(Object[] objArr);

    public abstract ReadOnlyIterator readOnlyIterator();
}
