/*
 * Value type whose identity is its kind string alone: equals compares kind through
 * ObjectUtil.equal, and hashCode hashes that same single field, which keeps the two consistent;
 * EMPTY carries a null kind.
 */
package unnamed;

import java.util.Arrays;

public final class NamedValue implements ValueSpec {

    public static final NamedValue EMPTY = new NamedValue(null);
    public final String kind;

    public NamedValue(final String kind) {
        this.kind = kind;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;

        if (!(other instanceof NamedValue otherType)) return false;

        return ObjectUtil.equal(kind, otherType.kind);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{kind});
    }
}
