/*
 * Turns a Java Class into a TypeKey through its Kotlin class.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class TypeKeys {
    public static TypeKey keyOf(Class cls) {
        return new TypeKey(Reflection.getOrCreateKotlinClass(cls));
    }
}
