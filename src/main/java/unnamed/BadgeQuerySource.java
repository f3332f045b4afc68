/*
 * Marker interface with no methods; BadgeQuery implements it.
 */
package unnamed;

public interface BadgeQuerySource {
}
