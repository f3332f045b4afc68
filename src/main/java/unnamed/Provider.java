/*
 * Supplies an untyped object on demand through its single get method.
 */
package unnamed;

public interface Provider {
    Object get();
}
