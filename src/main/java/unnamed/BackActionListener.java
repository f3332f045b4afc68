/*
 * Runnable whose kind selects one of two dispatcher actions.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/** Kinds 0 and 2: a system back was invoked; kind 1: the back gesture was cancelled. */
public final class BackActionListener implements Runnable {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackActionListener(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 1 only clears the in-progress callback; every other kind, not just 0 and 2, calls
        // onBackPressed.
        if (this.kind == 1) {
            this.dispatcher.inProgressCallback = null;
        } else {
            this.dispatcher.onBackPressed();
        }
    }
}
