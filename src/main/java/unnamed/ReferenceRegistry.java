/*
 * Offers one shared instance, DEFAULT; the class has no fields or methods of its own.
 */
package unnamed;

/** The registry that item lists are read through. */
public final class ReferenceRegistry {
    public static final ReferenceRegistry DEFAULT = new ReferenceRegistry();
}
