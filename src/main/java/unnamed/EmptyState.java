/*
 * Holds a fixed active flag with no snapshot, and toString shows the flag as Active or New inside
 * Empty{…}.
 */
package unnamed;

public final class EmptyState implements EmptyStateSource {

    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public StateSnapshot getSnapshot() {
        // There is never a snapshot; callers get null.
        return null;
    }

    @Override
    public String toString() {
        return CommonUtils.appendAndClose(new StringBuilder("Empty{"), active ? "Active" : "New", '}');
    }
}
