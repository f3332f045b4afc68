/*
 * A marker subtype of Provider that adds no methods of its own.
 */
package unnamed;

public interface SourceProvider extends Provider {
}
