// Stand-in for AndroidX Activity's ComponentActivity: an Activity with a lifecycle, whose back presses go through androidx.activity.b and whose content draws reach androidx.activity.a.
package androidx.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import unnamed.DispatchRunnable;
import unnamed.DrawnStateReporter;
import unnamed.LifecycleEvent;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;
import unnamed.LifecycleState;

public class ComponentActivity extends Activity implements LifecycleHolder {
    public final DrawnStateReporter mFullyDrawnReporter = new DrawnStateReporter();
    public final a mReportFullyDrawnExecutor = new a(this);
    public final b mOnBackPressedDispatcher = new b(new DispatchRunnable(10, this));
    public final androidx.lifecycle.a mLifecycleRegistry = new androidx.lifecycle.a(this);

    /** The platform's own back handling, which finishes the activity. */
    public static void access$001(ComponentActivity activity) {
        activity.platformBackPressed();
    }

    final void platformBackPressed() {
        super.onBackPressed();
    }

    @Override
    public LifecycleHandle getLifecycle() {
        return this.mLifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLifecycleRegistry.c = LifecycleState.CREATED;
        if (Build.VERSION.SDK_INT >= 33) {
            this.mOnBackPressedDispatcher.e = getOnBackInvokedDispatcher();
            this.mOnBackPressedDispatcher.c(this.mOnBackPressedDispatcher.g);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START, LifecycleState.STARTED);
    }

    @Override
    protected void onStop() {
        this.mLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP, LifecycleState.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.mLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY, LifecycleState.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.mReportFullyDrawnExecutor.a(getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.mReportFullyDrawnExecutor.a(getWindow().getDecorView());
    }

    @Override
    public void reportFullyDrawn() {
        synchronized (this.mFullyDrawnReporter.lock) {
            this.mFullyDrawnReporter.reported = true;
        }
        super.reportFullyDrawn();
    }

    @Override
    public void onBackPressed() {
        this.mOnBackPressedDispatcher.b();
    }
}
