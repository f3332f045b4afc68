/*
 * A Runnable that dispatches on kind: kind 3 calls back into the DashboardActivity in target, kind
 * 9 runs the Runnable stored in listener, and other kinds do nothing.
 */
package unnamed;

/** Kind 3: the rewarded-upgrade ad has opened; the panel shows the request in progress. */
public final class OnTouchCallback implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Must be set to a Runnable before a kind 9 callback runs.
     */
    public Object listener;

    public OnTouchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public OnTouchCallback(int kind, boolean consumed) {
        this.kind = kind;
        this.target = null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((DashboardActivity) this.target).initializeCurrentControlUI();
                return;
            case 9:
                // Kind 9: the age dialog was confirmed, so the listener carries startup on.
                ((Runnable) this.listener).run();
                return;
        }
    }
}
