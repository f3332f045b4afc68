// Stand-in for AndroidX Lifecycle's LifecycleCoroutineScopeImpl: a coroutine scope that cancels its job when its lifecycle is destroyed.
package androidx.lifecycle;

import unnamed.CoroutineJob;
import unnamed.LifecycleEvent;
import unnamed.LifecycleEventListener;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;

public final class LifecycleCoroutineScopeImpl implements LifecycleEventListener {
    public final LifecycleHandle lifecycle;
    public final CoroutineJob job;

    public LifecycleCoroutineScopeImpl(LifecycleHandle lifecycle, CoroutineJob job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public void onStateChanged(LifecycleHolder source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.lifecycle.removeObserver(this);
            this.job.cancel(null);
        }
    }
}
