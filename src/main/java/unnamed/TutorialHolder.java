/*
 * Mutable single-slot holder; callback is untyped and may be null.
 */
package unnamed;

/** Holds one callback that its owner hands on later. */
public final class TutorialHolder {
    public Object callback;
}
