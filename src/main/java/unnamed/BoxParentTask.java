/*
 * Holds a single activity object given at construction, never changed later.
 */
package unnamed;

public final class BoxParentTask {
    public final Object activity;

    public BoxParentTask(Object activity) {
        this.activity = activity;
    }
}
