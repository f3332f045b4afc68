/*
 * An immutable value copy of two longs and a float taken from a SnapshotSource at construction.
 * equals and hashCode cover all three fields, so snapshots can be compared or used as keys by
 * value.
 */
package unnamed;

import java.util.Objects;

public final class StateSnapshot {
    public final long first;
    public final float ratio;
    public final long second;

    public StateSnapshot(SnapshotSource snapshotSource) {
        this.first = snapshotSource.first;
        this.ratio = snapshotSource.ratio;
        this.second = snapshotSource.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateSnapshot)) {
            return false;
        }
        StateSnapshot snapshot = (StateSnapshot) obj;
        // ratio is compared as hashCode's Float hashes it, so 0.0 and -0.0 differ and NaN equals NaN.
        return this.first == snapshot.first
                && Float.compare(this.ratio, snapshot.ratio) == 0
                && this.second == snapshot.second;
    }

    @Override
    public final int hashCode() {
        long longValue = this.first;
        float fValue = this.ratio;
        // Objects.hash boxes each field; Float's hash follows the same rules as Float.compare in
        // equals, so equal snapshots always hash alike.
        return Objects.hash(Long.valueOf(longValue), Float.valueOf(fValue), Long.valueOf(this.second));
    }
}
