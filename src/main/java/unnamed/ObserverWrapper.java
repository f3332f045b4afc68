package unnamed;

import androidx.lifecycle.LiveData;

public abstract class ObserverWrapper {
    public final DataObserver observer;
    public final LiveData liveData;
    public int lastVersion;
    public boolean active;

    public ObserverWrapper(LiveData liveData, DataObserver observer) {
        this.liveData = liveData;
        this.lastVersion = -1;
        this.observer = observer;
    }

    public abstract boolean shouldBeActive();

    public boolean isAttachedTo(LifecycleHolder owner) {
        return false;
    }

    public void onActive() {
        //do nothing
    }

    /**
     * Moves the live data's activeCount by +1 or -1. Its onActive() runs on a 0-to-positive change
     * and onInactive() on a positive-to-0 change.
     */
    public final void setActive(boolean newActive) {
        if (newActive != this.active) {
            this.active = newActive;
            int change = newActive ? 1 : -1;
            LiveData liveData = this.liveData;
            int previousCount = liveData.activeCount;
            liveData.activeCount = change + previousCount;
            // Re-entrant calls only update the counter; the running loop handles the transitions
            if (!liveData.changingActiveState) {
                liveData.changingActiveState = true;
                try {
                    while (true) {
                        int currentCount = liveData.activeCount;
                        // Loops until activeCount stops changing, because onActive() or
                        // onInactive() may change it again through nested calls. If onActive()
                        // drops activeCount from 1 back to 0, the next pass runs onInactive().
                        if (previousCount == currentCount) {
                            break;
                        }
                        boolean becameActive = (previousCount == 0 && currentCount > 0);
                        boolean becameInactive = (previousCount > 0 && currentCount == 0);
                        if (becameActive) {
                            liveData.onActive();
                        } else if (becameInactive) {
                            liveData.onInactive();
                        }
                        previousCount = currentCount;
                    }
                } finally {
                    // Cleared even when onActive() or onInactive() throws, so later calls still
                    // run the loop.
                    liveData.changingActiveState = false;
                }
            }
            // dispatchingValue(this) runs only for an observer that is active after the change.
            if (this.active) {
                liveData.dispatchingValue(this);
            }
        }
    }
}
