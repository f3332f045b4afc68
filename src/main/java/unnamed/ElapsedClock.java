/*
 * Lets callers read the time through an interface rather than one fixed clock.
 */
package unnamed;

/** Time since boot. */
public interface ElapsedClock {
    long elapsedMillis();
}
