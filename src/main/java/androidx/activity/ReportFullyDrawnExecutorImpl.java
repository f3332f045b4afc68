/*
 * Runs one queued task at the next draw of the activity's decor view. viewCreated registers the
 * instance as a draw listener. While registered, execute stores the task and forces a redraw;
 * otherwise it posts an IndexedRunnable built on this instance for the next animation frame.
 * onDraw runs and clears the task, then clears onDrawScheduled and posts run(), which removes the
 * listener, once the fully drawn reporter has reported or the ten-second window has passed with
 * nothing pending.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.DrawExecutor;
import unnamed.DrawnStateReporter;
import unnamed.IndexedRunnable;

public final class ReportFullyDrawnExecutorImpl implements DrawExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity activity;
    // Whether this instance is registered as a draw listener on the decor view.
    public boolean onDrawScheduled;
    // Task waiting to run on the next draw.
    public Runnable currentRunnable;
    // Uptime after which the draw listener is removed even without a pending task.
    public final long endWatchTimeMillis;

    public ReportFullyDrawnExecutorImpl(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        // Deadline ten seconds after construction; after it, a draw with no pending task stops
        // listening.
        this.endWatchTimeMillis = SystemClock.uptimeMillis() + 10000;
    }

    /**
     * Registers at most once while onDrawScheduled is true.
     */
    public final void viewCreated(View view) {
        if (this.onDrawScheduled) {
            return;
        }
        this.onDrawScheduled = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override // unnamed.DrawExecutor
    public final void execute(Runnable runnable) {
        // Only one task is held: a second execute before the next draw replaces the first, which
        // then never runs.
        this.currentRunnable = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.onDrawScheduled) {
            // invalidate() must be called on the main thread; other threads use postInvalidate().
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        // No redraw is requested while the instance is not registered for draws.
        decorView.postOnAnimation(new IndexedRunnable(7, this));
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        boolean fullyDrawnReported;
        Runnable runnable = this.currentRunnable;
        // With no task, a draw before the deadline does nothing and the listener stays.
        if (runnable == null) {
            if (SystemClock.uptimeMillis() > this.endWatchTimeMillis) {
                // Cleared before the removal so a later viewCreated can register again.
                this.onDrawScheduled = false;
                // Removal is posted instead of done here because a draw listener cannot be removed
                // while draw listeners are being dispatched.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        runnable.run();
        // Cleared so a later draw cannot run the same task again.
        this.currentRunnable = null;
        DrawnStateReporter reporter = this.activity.mFullyDrawnReporter;
        synchronized (reporter.lock) {
            fullyDrawnReported = reporter.reported;
        }
        // Once a full draw has been reported, the listener is no longer needed.
        if (fullyDrawnReported) {
            // Same teardown as the timeout path: the flag is cleared and the posted run() removes
            // the listener.
            this.onDrawScheduled = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
