// Stand-in for AndroidX Lifecycle's LifecycleCoroutineScopeImpl: a coroutine scope that cancels its job when its lifecycle is destroyed.
package androidx.lifecycle;

import unnamed.CoroutineJob;
import unnamed.LifecycleEvent;
import unnamed.LifecycleEventListener;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;

public final class LifecycleCoroutineScopeImpl implements LifecycleEventListener {
    public final LifecycleHandle h;
    public final CoroutineJob job;

    public LifecycleCoroutineScopeImpl(LifecycleHandle h, CoroutineJob job) {
        this.h = h;
        this.job = job;
    }

    @Override
    public void onStateChanged(LifecycleHolder source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.h.removeObserver(this);
            this.job.cancel(null);
        }
    }
}
