/*
 * Holds an asynchronous load and, when its state changes, stamps and broadcasts a refresh time.
 * The constructor passes the loader's result through LoadStep and sends exceptions to
 * LoadFallback, both on the request's executor. onStateChanged acts only on a rising edge of its
 * flag.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;

public final class DeferredLoad implements StateListener {

    public static final DeferredLoad INSTANCE;
    public Object task;
    public boolean enabled;
    public Object lastUpdated;
    public boolean refreshing;

    static {
        // The shared instance skips the load chain and holds a NoOpTask, with both flags false and
        // no timestamp.
        final NoOpTask emptyTask = new NoOpTask();
        final DeferredLoad instance = new DeferredLoad();
        instance.task = emptyTask;
        INSTANCE = instance;
    }

    public DeferredLoad(
            final LoadCallback callback,
            final LoaderSource source,
            final LoadRequest request
    ) {
        enabled = false;
        refreshing = false;
        lastUpdated = null;
        task = FutureUtils.catching(
                FutureUtils.transform(
                        source.loader
                                .load(request.key, request.params, null),
                        new LoadStep(
                                this,
                                source,
                                callback,
                                request,
                                6
                        ),
                        request.executor
                ),
                Exception.class,
                new LoadFallback(this, source),
                request.executor
        );
    }

    @Override
    public void onStateChanged(final boolean enable) {
        // Only a change from false to true acts; refreshing records the last value, so repeated
        // true calls do nothing.
        if (!refreshing && enable) {
            final Date date = new Date();
            final Date refreshDate = (Date) lastUpdated;
            // The stamp only moves forward: a clock reading that is not after the stored date
            // leaves it in place and skips notification.
            if ((refreshDate == null) || date.after(refreshDate)) {
                lastUpdated = date;

                if (enabled) {
                    for (RegisteredListener listener : Collections.unmodifiableCollection(ListenerRegistry.INSTANCE.listeners)) {
                        // Each listener gets its own clone of the stored date, walking an
                        // unmodifiable view of the registry's listeners.
                        listener.receiver.onTimestamp(lastUpdated != null ? (Date) ((Date) lastUpdated).clone() : null);
                    }
                }
            }
        }

        refreshing = enable;
    }

    public DeferredLoad() {}
}
