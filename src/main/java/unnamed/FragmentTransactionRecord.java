/*
 * Queues fragments with remove and takes them out of the manager only on commit, in the order they
 * were queued. prepare empties the queue.
 */
package unnamed;

import java.util.ArrayList;

/** Fragments to take out of a FragmentStackManager, removed together on commit. */
public final class FragmentTransactionRecord {
    public final FragmentStackManager manager;
    public final ArrayList<BaseFragment> removed = new ArrayList<>();

    public FragmentTransactionRecord(FragmentStackManager manager) {
        this.manager = manager;
    }

    public final void prepare() {
        this.removed.clear();
    }

    public final void remove(BaseFragment fragment) {
        this.removed.add(fragment);
    }

    public final void commit(boolean allowStateLoss) {
        for (int i = 0; i < this.removed.size(); i++) {
            // The manager skips fragments it no longer holds, so queuing one twice does no harm.
            this.manager.remove(this.removed.get(i));
        }
        this.removed.clear();
    }
}
