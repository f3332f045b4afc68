/*
 * A single final field, set once, handed to a DispatchRunnable.
 */
package unnamed;

/** Holds the dashboard whose chest DispatchRunnable case 1 closes. */
public final class BoxCloseAction {
    public final Object activity;

    public BoxCloseAction(Object activity) {
        this.activity = activity;
    }
}
