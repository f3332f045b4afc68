/*
 * An empty marker interface declaring no methods.
 */
package unnamed;

public interface MediaAllocator {
}
