/*
 * asMap returns a read-only view, not a copy, so later changes to the held map still show through
 * it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Stored preferences: values by key. */
public final class SubscriptionSet {
    public final Map<MapEntry, Object> values;

    public SubscriptionSet(Map<MapEntry, Object> values) {
        this.values = values;
    }

    public final Map<MapEntry, Object> asMap() {
        return Collections.unmodifiableMap(this.values);
    }
}
