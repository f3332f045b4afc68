package unnamed;

public abstract class ObserverWrapper {
    public final DataObserver observer;
    public final androidx.lifecycle.b liveData;
    public int lastVersion;
    public boolean active;

    public ObserverWrapper(androidx.lifecycle.b liveData, DataObserver observer) {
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
     * Moves the live data's counter c by +1 or -1. f() runs on a 0-to-positive change and g() on a
     * positive-to-0 change.
     */
    public final void setActive(boolean newActive) {
        if (newActive != this.active) {
            this.active = newActive;
            int change = newActive ? 1 : -1;
            androidx.lifecycle.b liveData = this.liveData;
            int previousCount = liveData.c;
            liveData.c = change + previousCount;
            // Re-entrant calls only update the counter; the running loop handles the transitions
            if (!liveData.d) {
                liveData.d = true;
                try {
                    while (true) {
                        int currentCount = liveData.c;
                        // Loops until c stops changing, because f() or g() may change it again
                        // through nested calls. If f() drops c from 1 back to 0, the next pass
                        // runs g().
                        if (previousCount == currentCount) {
                            break;
                        }
                        boolean becameActive = (previousCount == 0 && currentCount > 0);
                        boolean becameInactive = (previousCount > 0 && currentCount == 0);
                        if (becameActive) {
                            liveData.f();
                        } else if (becameInactive) {
                            liveData.g();
                        }
                        previousCount = currentCount;
                    }
                } finally {
                    // Cleared even when f() or g() throws, so later calls still run the loop.
                    liveData.d = false;
                }
            }
            // c(this) runs only for an observer that is active after the change.
            if (this.active) {
                liveData.c(this);
            }
        }
    }
}
