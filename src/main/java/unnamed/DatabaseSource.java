/*
 * An empty interface implemented by database sources.
 */
package unnamed;

public interface DatabaseSource {
}
