/*
 * A no-argument supplier of an untyped value.
 */
package unnamed;

/** Supplies a value. */
public interface ListSource {
    Object get();
}
