/*
 * Back-gesture listener that, for kind 0, picks which callback the dispatcher treats as in
 * progress.
 */
package unnamed;

import android.window.BackEvent;

import androidx.activity.OnBackPressedDispatcher;

/** Kind 0: a back gesture started, so it goes to the newest enabled callback; kind 1: its progress. */
public final class BackEventListener {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackEventListener(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    public final void onEvent(BackEvent event) {
        // The game's callbacks have no progress handler, so kind 1 has nothing to forward.
        if (this.kind != 0) {
            return;
        }
        CallbackDeque deque = this.dispatcher.onBackPressedCallbacks;
        // Scans from the end, so the most recently added enabled callback wins. Flags [true,
        // false, true] pick index 2, and if none is enabled, inProgressCallback is left unchanged.
        for (int i = deque.size() - 1; i >= 0; i--) {
            if (deque.get(i).enabled) {
                this.dispatcher.inProgressCallback = deque.get(i);
                return;
            }
        }
    }
}
