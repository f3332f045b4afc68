/*
 * Holds a single parent object given at construction, never changed later.
 */
package unnamed;

public final class BoxChildTask {
    public final Object parent;

    public BoxChildTask(Object parent) {
        this.parent = parent;
    }
}
