package unnamed;

public final class BoxParentTask {
    public final Object dialog;

    public BoxParentTask(Object dialog) {
        this.dialog = dialog;
    }
}
