/*
 * A base for trackers of one device condition. Subclasses supply the current state and start and
 * stop listening, and the last known state is kept in state.
 */
package unnamed;

import android.content.Context;

/** Tracks one condition of the device and keeps its latest state. */
public abstract class ConstraintTracker {
    public final Context appContext;
    public Object state;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // The application context is kept, not the given one, and taskExecutor is not stored.
        this.appContext = context.getApplicationContext();
    }

    public abstract Object getNetworkState();

    public abstract void startListening();

    public abstract void stopListening();
}
