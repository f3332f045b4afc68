/*
 * Takes adapter events, either as binder transactions or as direct calls, and passes each one to
 * the listener it concerns. handleTransaction maps codes 1 to 11 onto the interface methods. It
 * reads a strong binder for most codes, plus an int after the binder for code 7, and writes an
 * empty success reply. Unknown codes return false. Each event handler is synchronized on this
 * object and does nothing when its target field is null, so events that arrive before setup are
 * dropped.
 */
package unnamed;

import android.os.Parcel;

/**
 * Forwards adapter events to the delegate, the callback and the initializer.
 */
public final class ForwardingAdCallback extends BinderStub implements AdapterCallback {
    /**
     * Receives load failures and clear requests, and is set through setCallback.
     */
    public MediationCallback callback;
    /**
     * Receives the initialization failure and success reports.
     */
    public AdapterInitializer initializer;
    /**
     * Receives the loaded, opened, clicked, closed, destroyed, reward and used events.
     */
    public AdEventHub delegate;

    public ForwardingAdCallback() {
        super("unnamed.AdapterCallback");
    }

    /** Codes follow AdapterCallback's order; setCallback and setAdListener take local objects and are not sent. */
    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Codes 6 and 7 go to the callback, 8 and 9 go to the initializer, and all other handled
        // codes go to the delegate.
        switch (code) {
            case 1:
                onAdLoaded((ObjectWrapper) data.readStrongBinder());
                break;
            case 2:
                onAdOpened((ObjectWrapper) data.readStrongBinder());
                break;
            case 3:
                onAdClicked();
                break;
            case 4:
                onAdClosed((ObjectWrapper) data.readStrongBinder());
                break;
            case 5:
                onDestroy((ObjectWrapper) data.readStrongBinder());
                break;
            case 6:
                clearCallback((ObjectWrapper) data.readStrongBinder());
                break;
            case 7:
                // The error code is read after the binder, so the sender must write them in that
                // order.
                onAdFailedToLoad((ObjectWrapper) data.readStrongBinder(), data.readInt());
                break;
            case 8:
                onAdDelegate();
                break;
            case 9:
                onInitDelegate((ObjectWrapper) data.readStrongBinder());
                break;
            case 10:
                removeDelegate((ObjectWrapper) data.readStrongBinder());
                break;
            case 11:
                forwardUsedDelegate((ObjectWrapper) data.readStrongBinder());
                break;
            default:
                return false;
        }
        // Written only for handled codes; for unknown codes the reply is left untouched.
        reply.writeNoException();
        return true;
    }

    @Override
    public final synchronized void onAdLoaded(ObjectWrapper adapter) {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            // A load is reported through the click listener as AdEvent.LOADED.
            delegate.clickListener.onEvent(AdEvent.LOADED);
        }
    }

    @Override
    public final synchronized void onAdOpened(ObjectWrapper adapter) {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            delegate.openListener.onOpened();
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            delegate.clickListener.onClicked();
        }
    }

    @Override
    public final synchronized void onAdClosed(ObjectWrapper adapter) {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            delegate.closeListener.onClosed();
        }
    }

    @Override
    public final synchronized void onDestroy(ObjectWrapper adapter) {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            delegate.lifecycleListener.onDestroyed();
        }
    }

    @Override
    public final synchronized void clearCallback(ObjectWrapper adapter) {
        MediationCallback callback = this.callback;
        if (callback != null) {
            // Also locks the callback, so clearing its state cannot interleave with other code
            // synchronized on that callback.
            synchronized (callback) {
                callback.state.set(null);
            }
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(ObjectWrapper adapter, int errorCode) {
        MediationCallback callback = this.callback;
        if (callback != null) {
            // The error code is passed on unchanged.
            callback.notifyFailure(errorCode);
        }
    }

    @Override
    public final synchronized void onAdDelegate() {
        AdapterInitializer initializer = this.initializer;
        if (initializer != null) {
            // Only logs a warning that names the adapter; no listener is told.
            String adapterName = initializer.config.name;
            LibraryLog.warn("Fail to initialize adapter " + adapterName);
        }
    }

    @Override
    public final synchronized void onInitDelegate(ObjectWrapper adapter) {
        AdapterInitializer initializer = this.initializer;
        if (initializer != null) {
            AdapterConfig config = initializer.config;
            InitListener listener = initializer.listener;
            InitTarget target = initializer.target;
            // On success, a task built from the initializer's target, listener and config runs on
            // the manager's executor, not on the calling thread.
            ScheduledTask fetcher =
                    new ScheduledTask(
                            target,
                            listener,
                            config,
                            22,
                            false);
            AdapterManager manager = initializer.manager;
            manager.executor.execute(fetcher);
        }
    }

    @Override
    public final synchronized void setCallback(MediationCallback callback) {
        // Handlers read this field under the same lock, so a replacement takes effect for the next
        // event.
        this.callback = callback;
    }

    @Override
    public final synchronized void removeDelegate(ObjectWrapper adapter) {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            // Passes null as the reward, whereas setAdListener passes its reward data through the
            // same call.
            delegate.closeListener.deliverReward(null);
        }
    }

    @Override
    public final synchronized void forwardUsedDelegate(ObjectWrapper adapter) {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            // Hands the adapter to the hub itself rather than to one of its listeners.
            delegate.onDelegateUsed(adapter);
        }
    }

    @Override
    public final synchronized void setAdListener(ObjectWrapper adapter, RewardData listener) {
        AdEventHub delegate = this.delegate;
        if (delegate != null) {
            delegate.closeListener.deliverReward(listener);
        }
    }
}
