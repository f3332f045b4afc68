/*
 * lock is a plain Object that can serve as a monitor. reported starts false.
 */
package unnamed;

/** Whether an activity has reported itself fully drawn. */
public final class DrawnStateReporter {
    public final Object lock = new Object();
    public boolean reported;
}
