package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.DrawExecutor;
import unnamed.DrawnStateReporter;
import unnamed.IndexedRunnable;

public final class a implements DrawExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity t;
    // Whether this instance is registered as a draw listener on the decor view.
    public boolean s;
    // Task waiting to run on the next draw.
    public Runnable r;
    // Uptime after which the draw listener is removed even without a pending task.
    public final long h;

    public a(ComponentActivity componentActivity) {
        this.t = componentActivity;
        // Deadline ten seconds after construction; after it, a draw with no pending task stops
        // listening.
        this.h = SystemClock.uptimeMillis() + 10000;
    }

    /**
     * Registers at most once while s is true.
     */
    public final void a(View view) {
        if (this.s) {
            return;
        }
        this.s = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override // unnamed.DrawExecutor
    public final void execute(Runnable runnable) {
        this.r = runnable;
        View decorView = this.t.getWindow().getDecorView();
        if (this.s) {
            // invalidate() must be called on the main thread; other threads use postInvalidate().
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new IndexedRunnable(7, this));
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        boolean z;
        Runnable runnable = this.r;
        if (runnable == null) {
            if (SystemClock.uptimeMillis() > this.h) {
                this.s = false;
                // Removal is posted instead of done here because a draw listener cannot be removed
                // while draw listeners are being dispatched.
                this.t.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        runnable.run();
        // Cleared so a later draw cannot run the same task again.
        this.r = null;
        DrawnStateReporter reporter = this.t.mFullyDrawnReporter;
        synchronized (reporter.lock) {
            z = reporter.reported;
        }
        // Once a full draw has been reported, the listener is no longer needed.
        if (z) {
            this.s = false;
            this.t.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.t.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
