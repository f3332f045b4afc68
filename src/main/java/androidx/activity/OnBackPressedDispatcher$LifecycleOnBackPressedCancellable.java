/*
 * Ties a back callback's membership in the dispatcher's callback list to a lifecycle. The
 * constructor subscribes the instance, and ON_START appends the callback. Every other event takes
 * the callback out, and ON_DESTROY also unsubscribes so no further events arrive.
 */
package androidx.activity;

import unnamed.BackCallback;
import unnamed.LifecycleEvent;
import unnamed.LifecycleEventListener;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;

/** Keeps a back callback in the dispatcher while its owner is started; drops it for good once the owner is destroyed. */
public final class OnBackPressedDispatcher$LifecycleOnBackPressedCancellable implements LifecycleEventListener {
    public final OnBackPressedDispatcher dispatcher;
    public final LifecycleHandle lifecycle;
    public final BackCallback callback;

    public OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(OnBackPressedDispatcher dispatcher, LifecycleHandle lifecycle, BackCallback callback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.callback = callback;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleHolder source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            this.dispatcher.onBackPressedCallbacks.add(this.callback);
        } else {
            this.dispatcher.onBackPressedCallbacks.remove(this.callback);
            if (event == LifecycleEvent.ON_DESTROY) {
                this.lifecycle.removeObserver(this);
            }
        }
        // Runs after every event, whether the callback was added or removed, so the dispatcher's
        // enabled flag and its system back registration follow the list's new contents.
        this.dispatcher.updateEnabledCallbacks();
    }
}
