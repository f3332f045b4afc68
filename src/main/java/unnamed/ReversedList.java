/*
 * Exposes a list in reverse order without copying it. size and isView come from the wrapped list,
 * and reverseView returns the wrapped list itself.
 */
package unnamed;

/** A view of an ImmutableList from last to first. */
public final class ReversedList extends ImmutableList {
    public final ImmutableList forward;

    public ReversedList(ImmutableList forward) {
        this.forward = forward;
    }

    @Override
    public final int size() {
        return this.forward.size();
    }

    @Override
    public final Object get(int index) {
        // Example: with size 5, index 0 reads forward[4] and index 4 reads forward[0].
        // Out-of-range indexes reach the wrapped list's get.
        return this.forward.get(size() - 1 - index);
    }

    @Override
    public final ImmutableList reverseView() {
        // Returns the original list, not a new wrapper, so reversing twice adds no layers.
        return this.forward;
    }

    @Override
    public final boolean isView() {
        return this.forward.isView();
    }
}
