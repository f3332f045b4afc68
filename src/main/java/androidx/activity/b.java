package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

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

public final class b {
    public OnBackInvokedCallback d;
    public OnBackInvokedDispatcher e;
    // Whether any registered callback is currently enabled.
    public boolean g;
    // Runs when no enabled callback handles the back press.
    public final Runnable a;
    public final CallbackDeque b = new CallbackDeque();
    public BackCallback c = null;
    // Whether the system back callback is registered with the dispatcher.
    public boolean f = false;

    public b(Runnable runnable) {
        this.a = runnable;
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 34 and above the callback also receives progress events; on 33 it only
            // receives the back action; below 33 none is created.
            this.d = Build.VERSION.SDK_INT >= 34 ? ProgressBackInvokedCompat.INSTANCE.createCallback(new BackEventListener(this, 0), new BackEventListener(this, 1), new BackActionListener(this, 0), new BackActionListener(this, 1)) : BackInvokedCompat.INSTANCE.createCallback(new BackActionListener(this, 2));
        }
    }

    public final void b() {
        BackCallback found;
        CallbackDeque deque = this.b;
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
        BackCallback callback = (BackCallback) found;
        this.c = null;
        if (callback != null) {
            switch (callback.kind) {
                case 0:
                    BackStackManager manager = (BackStackManager) callback.owner;
                    // Pending work is executed first so the enabled check below sees the updated
                    // state; if it is disabled, the press goes back through the manager's
                    // dispatcher.
                    manager.executePending(true);
                    if (manager.backCallback.enabled) {
                        manager.popBackStack();
                        return;
                    } else {
                        manager.dispatcher.b();
                        return;
                    }
                default:
                    ((MainActivity) callback.owner).handleSystemBackPressed();
                    return;
            }
        }
        // No enabled callback: fall back to the runnable given to the constructor.
        this.a.run();
    }

    public final void c(boolean z) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.e;
        // Nothing is done until both a dispatcher and a callback exist.
        if (onBackInvokedDispatcher != null) {
            OnBackInvokedCallback onBackInvokedCallback = this.d;
            if (onBackInvokedCallback == null) {
                return;
            }
            BackInvokedCompat compat = BackInvokedCompat.INSTANCE;
            // f keeps register and unregister balanced: register only when going to enabled while
            // unregistered, unregister only in the opposite case.
            if (z && !this.f) {
                compat.register(onBackInvokedDispatcher, 0, onBackInvokedCallback);
                this.f = true;
            } else {
                if (z || !this.f) {
                    return;
                }
                compat.unregister(onBackInvokedDispatcher, onBackInvokedCallback);
                this.f = false;
            }
        }
    }

    public final void a(LifecycleHolder lifecycleSource, BackCallback backCallback) {
        backCallback.getClass();
        LifecycleHandle lifecycle = lifecycleSource.getLifecycle();
        // A destroyed lifecycle never gets the callback added.
        if (((androidx.lifecycle.a) lifecycle).c == LifecycleState.DESTROYED) {
            return;
        }
        backCallback.cancellables.add(new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, backCallback));
        d();
        backCallback.enabledChangedCallback = new FunctionRef(0, this, b.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 2);
    }

    public final void d() {
        boolean z = this.g;
        boolean z2 = false;
        CallbackDeque deque = this.b;
        if (deque == null || !deque.isEmpty()) {
            Iterator it = deque.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((BackCallback) it.next()).enabled) {
                    z2 = true;
                    break;
                }
            }
        }
        this.g = z2;
        // The system callback is only touched when the enabled state changes and only on API 33 or
        // higher.
        if (z2 != z && Build.VERSION.SDK_INT >= 33) {
            c(z2);
        }
    }
}
