package unnamed;

import android.window.BackEvent;

import androidx.activity.b;

/** Kind 0: a back gesture started, so it goes to the newest enabled callback; kind 1: its progress. */
public final class BackEventListener {
    public final b dispatcher;
    public final int kind;

    public BackEventListener(b dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    public final void onEvent(BackEvent event) {
        // The game's callbacks have no progress handler, so kind 1 has nothing to forward.
        if (this.kind != 0) {
            return;
        }
        CallbackDeque deque = this.dispatcher.b;
        for (int i = deque.size() - 1; i >= 0; i--) {
            if (deque.get(i).enabled) {
                this.dispatcher.c = deque.get(i);
                return;
            }
        }
    }
}
