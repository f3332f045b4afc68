/*
 * Routes back presses to the newest enabled callback in onBackPressedCallbacks, or to the
 * constructor's fallback runnable when none is enabled. addCallback wraps each callback in a
 * lifecycle-bound cancellable that adds it to and removes it from the deque, and every such change
 * ends in updateEnabledCallbacks, which recomputes hasEnabledCallbacks. Only when that flag flips,
 * on API 33 or higher, does updateBackInvokedCallbackState register or unregister the platform
 * callback with invokedDispatcher. A flip while invokedDispatcher is still null is not replayed
 * later.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.LifecycleRegistry;

import cib.org.ballsbreaker.MainActivity;

import java.util.Iterator;
import java.util.ListIterator;

import unnamed.BackActionListener;
import unnamed.BackCallback;
import unnamed.BackEventListener;
import unnamed.BackInvokedCompat;
import unnamed.BackStackManager;
import unnamed.CallbackDeque;
import unnamed.FunctionRef;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;
import unnamed.LifecycleState;
import unnamed.ProgressBackInvokedCompat;

public final class OnBackPressedDispatcher {
    public OnBackInvokedCallback onBackInvokedCallback;
    /**
     * Not assigned in this class; until something sets it, updateBackInvokedCallbackState does
     * nothing.
     */
    public OnBackInvokedDispatcher invokedDispatcher;
    // Whether any registered callback is currently enabled.
    public boolean hasEnabledCallbacks;
    // Runs when no enabled callback handles the back press.
    public final Runnable fallbackOnBackPressed;
    /**
     * Order matters: callbacks are appended on ON_START, and onBackPressed gives the press to the
     * last enabled one, so later additions win over earlier ones.
     */
    public final CallbackDeque onBackPressedCallbacks = new CallbackDeque();
    public BackCallback inProgressCallback = null;
    // Whether the system back callback is registered with the dispatcher.
    public boolean backInvokedCallbackRegistered = false;

    public OnBackPressedDispatcher(Runnable runnable) {
        this.fallbackOnBackPressed = runnable;
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 34 and above the callback also receives progress events; on 33 it only
            // receives the back action; below 33 none is created.
            this.onBackInvokedCallback = Build.VERSION.SDK_INT >= 34 ? ProgressBackInvokedCompat.INSTANCE.createCallback(new BackEventListener(this, 0), new BackEventListener(this, 1), new BackActionListener(this, 0), new BackActionListener(this, 1)) : BackInvokedCompat.INSTANCE.createCallback(new BackActionListener(this, 2));
        }
    }

    public final void onBackPressed() {
        BackCallback found;
        CallbackDeque deque = this.onBackPressedCallbacks;
        // Walks from the end, so the most recently added enabled callback handles the press.
        ListIterator listIterator = deque.listIterator(deque.getSize());
        while (true) {
            if (!listIterator.hasPrevious()) {
                found = null;
                break;
            } else {
                found = (BackCallback) listIterator.previous();
                if (found.enabled) {
                    break;
                }
            }
        }
        // Cleared on every press, whether or not a callback is found.
        this.inProgressCallback = null;
        if (found != null) {
            // kind decides what owner holds: for 0 it must be a BackStackManager, for any other
            // value a MainActivity; the cast throws ClassCastException if the owner is of another
            // type.
            switch (found.kind) {
                case 0:
                    BackStackManager manager = (BackStackManager) found.owner;
                    // Pending work is executed first so the enabled check below sees the updated
                    // state; if it is disabled, the press goes back through the manager's
                    // dispatcher.
                    manager.executePending(true);
                    // The press is consumed either way; the fallback runnable below never runs
                    // once a callback was found.
                    if (manager.backCallback.enabled) {
                        manager.popBackStack();
                        return;
                    } else {
                        manager.dispatcher.onBackPressed();
                        return;
                    }
                default:
                    ((MainActivity) found.owner).handleSystemBackPressed();
                    return;
            }
        }
        // No enabled callback: fall back to the runnable given to the constructor.
        this.fallbackOnBackPressed.run();
    }

    /**
     * shouldBeRegistered is the new value of hasEnabledCallbacks; because of the registered flag,
     * repeated calls with the same value change nothing.
     */
    public final void updateBackInvokedCallbackState(boolean shouldBeRegistered) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.invokedDispatcher;
        // Nothing is done until both a dispatcher and a callback exist.
        if (onBackInvokedDispatcher != null) {
            OnBackInvokedCallback onBackInvokedCallback = this.onBackInvokedCallback;
            if (onBackInvokedCallback == null) {
                return;
            }
            BackInvokedCompat compat = BackInvokedCompat.INSTANCE;
            // backInvokedCallbackRegistered keeps register and unregister balanced: register only when going to enabled while
            // unregistered, unregister only in the opposite case.
            if (shouldBeRegistered && !this.backInvokedCallbackRegistered) {
                compat.register(onBackInvokedDispatcher, 0, onBackInvokedCallback);
                this.backInvokedCallbackRegistered = true;
            } else {
                if (shouldBeRegistered || !this.backInvokedCallbackRegistered) {
                    return;
                }
                compat.unregister(onBackInvokedDispatcher, onBackInvokedCallback);
                this.backInvokedCallbackRegistered = false;
            }
        }
    }

    public final void addCallback(LifecycleHolder lifecycleSource, BackCallback backCallback) {
        // Throws a NullPointerException right here when backCallback is null, before any state is
        // touched.
        backCallback.getClass();
        LifecycleHandle lifecycle = lifecycleSource.getLifecycle();
        // A destroyed lifecycle never gets the callback added.
        if (((LifecycleRegistry) lifecycle).state == LifecycleState.DESTROYED) {
            return;
        }
        // The cancellable's constructor subscribes it to the lifecycle, and the callback keeps it
        // in its cancellables list.
        backCallback.cancellables.add(new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, backCallback));
        updateEnabledCallbacks();
        // Gives the callback a function reference to this dispatcher's updateEnabledCallbacks, set
        // only after the first update has run.
        backCallback.enabledChangedCallback = new FunctionRef(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 2);
    }

    public final void updateEnabledCallbacks() {
        boolean hadEnabledCallbacks = this.hasEnabledCallbacks;
        boolean enabled = false;
        CallbackDeque deque = this.onBackPressedCallbacks;
        // Stops at the first enabled callback, and an empty deque leaves enabled false. Example:
        // one disabled and one enabled callback give true, and if the previous value was false,
        // API 33 and higher registers the system callback.
        if (deque == null || !deque.isEmpty()) {
            Iterator it = deque.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((BackCallback) it.next()).enabled) {
                    enabled = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = enabled;
        // The system callback is only touched when the enabled state changes and only on API 33 or
        // higher.
        if (enabled != hadEnabledCallbacks && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallbackState(enabled);
        }
    }
}
