package unnamed;

/** Holds the dashboard whose chest DispatchRunnable case 1 closes. */
public final class BoxCloseAction {
    public final Object dialog;

    public BoxCloseAction(Object dialog) {
        this.dialog = dialog;
    }
}
