/*
 * Keeps only the latest notice; apply overwrites it while holding this object's lock.
 */
package unnamed;

/** Holds the last notice an ad's listener passed on (ErrorNotice or FinishNotice). */
public final class AdStateController {
    public Object state;

    public final synchronized void apply(Object notice) {
        this.state = notice;
    }
}
