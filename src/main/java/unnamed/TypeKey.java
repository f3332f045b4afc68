/*
 * Type identity keyed by a KClass; equals and hashCode both delegate to it, so keys behave
 * consistently in hash maps.
 */
package unnamed;

import kotlin.reflect.KClass;

/** A type as Kotlin sees it: a primitive and its boxed class are the same key. */
public final class TypeKey {
    public final KClass type;

    public TypeKey(KClass type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeKey && this.type.equals(((TypeKey) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }
}
