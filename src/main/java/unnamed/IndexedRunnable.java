package unnamed;

import androidx.activity.a;

/** Kind 7: runs the task androidx.activity.a holds, once, when its listener is not registered. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        a executor = (a) this.target;
        if (executor.r != null) {
            executor.r.run();
            executor.r = null;
        }
    }
}
