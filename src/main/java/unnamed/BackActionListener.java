package unnamed;

import androidx.activity.b;

/** Kinds 0 and 2: a system back was invoked; kind 1: the back gesture was cancelled. */
public final class BackActionListener implements Runnable {
    public final b dispatcher;
    public final int kind;

    public BackActionListener(b dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.dispatcher.c = null;
        } else {
            this.dispatcher.b();
        }
    }
}
