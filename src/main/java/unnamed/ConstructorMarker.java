/*
 * A class that cannot be instantiated; its private constructor means callers can only pass null.
 */
package unnamed;

/** Marks the constructors that only generated code calls. */
public final class ConstructorMarker {
    private ConstructorMarker() {}
}
