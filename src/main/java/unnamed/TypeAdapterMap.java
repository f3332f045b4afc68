/*
 * Raw HashMap whose build returns the same instance, not a copy.
 */
package unnamed;

import java.util.HashMap;

/** Serializers by type key, filled once and then read. */
public final class TypeAdapterMap extends HashMap {
    public final TypeAdapterMap build() {
        return this;
    }
}
