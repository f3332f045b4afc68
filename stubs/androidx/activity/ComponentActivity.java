// Stand-in for AndroidX Activity's ComponentActivity: an Activity with a lifecycle, whose back presses go through OnBackPressedDispatcher and whose content draws reach ReportFullyDrawnExecutorImpl.
package androidx.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleRegistry;

import unnamed.DispatchRunnable;
import unnamed.DrawnStateReporter;
import unnamed.LifecycleEvent;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;
import unnamed.LifecycleState;

public class ComponentActivity extends Activity implements LifecycleHolder {
    public final DrawnStateReporter mFullyDrawnReporter = new DrawnStateReporter();
    public final ReportFullyDrawnExecutorImpl mReportFullyDrawnExecutor = new ReportFullyDrawnExecutorImpl(this);
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(new DispatchRunnable(10, this));
    public final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /** The platform's own back handling, which finishes the activity. */
    public static void superOnBackPressed(ComponentActivity activity) {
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
        // The state is set without telling any observer of ON_CREATE, unlike AndroidX, whose
        // observers hear ON_CREATE; this stub also never reports ON_RESUME or ON_PAUSE.
        this.mLifecycleRegistry.state = LifecycleState.CREATED;
        if (Build.VERSION.SDK_INT >= 33) {
            this.mOnBackPressedDispatcher.invokedDispatcher = getOnBackInvokedDispatcher();
            this.mOnBackPressedDispatcher.updateBackInvokedCallbackState(this.mOnBackPressedDispatcher.hasEnabledCallbacks);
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
        this.mReportFullyDrawnExecutor.viewCreated(getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.mReportFullyDrawnExecutor.viewCreated(getWindow().getDecorView());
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
        this.mOnBackPressedDispatcher.onBackPressed();
    }
}
