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
        final NoOpTask emptyTask = new NoOpTask();
        final DeferredLoad instance = new DeferredLoad();
        instance.task = emptyTask;
        INSTANCE = instance;
    }

    public DeferredLoad(
            final LoadCallback taskResult,
            final LoaderSource snapshotCallback,
            final LoadRequest emptyRequest
    ) {
        enabled = false;
        refreshing = false;
        lastUpdated = null;
        task = FutureUtils.catching(
                FutureUtils.transform(
                        snapshotCallback.loader
                                .load(emptyRequest.key, emptyRequest.params, null),
                        new LoadStep(
                                this,
                                snapshotCallback,
                                taskResult,
                                emptyRequest,
                                6
                        ),
                        emptyRequest.executor
                ),
                Exception.class,
                new LoadFallback(this, snapshotCallback),
                emptyRequest.executor
        );
    }

    @Override
    public void onStateChanged(final boolean enable) {
        if (!refreshing && enable) {
            final Date date = new Date();
            final Date refreshDate = (Date) lastUpdated;
            if ((refreshDate == null) || date.after(refreshDate)) {
                lastUpdated = date;

                if (enabled) {
                    for (RegisteredListener listener : Collections.unmodifiableCollection(ListenerRegistry.INSTANCE.listeners)) {
                        listener.receiver.onTimestamp(lastUpdated != null ? (Date) ((Date) lastUpdated).clone() : null);
                    }
                }
            }
        }

        refreshing = enable;
    }

    public DeferredLoad() {}
}
