/*
 * Two-value choice between a primary and a secondary algorithm.
 */
package unnamed;

public enum Algorithm {
    PRIMARY,
    SECONDARY
}
