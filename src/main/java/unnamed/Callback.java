/*
 * A single method with no arguments and no result, for work to run.
 */
package unnamed;

/** A blocking piece of work. */
public interface Callback {
    void execute();
}
