/*
 * One method that applies a given StateUpdate to the entry.
 */
package unnamed;

public interface StateEntry {
    void apply(StateUpdate update);
}
