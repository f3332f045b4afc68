/*
 * A Runnable whose branch is chosen by index. Index 14 parses the variations seed. Every other
 * index reports an adapter initialization, using the listener, config and flag given at
 * construction.
 */
package unnamed;

/** The ads code's deferred work: 14 refreshes the variations seed, 22 reports an adapter initialized. */
public final class ScheduledTask implements Runnable {
    public final int index;
    public final Object target;
    public final Object listener;
    public final Object config;
    public final boolean flag;

    /**
     * Leaves listener and config null and flag false, which suits only index 14; the default
     * branch would pass those nulls on.
     */
    public ScheduledTask(int index, Object target) {
        this(target, null, null, index, false);
    }

    public ScheduledTask(Object target, Object listener, Object config, int index, boolean flag) {
        this.index = index;
        this.target = target;
        this.listener = listener;
        this.config = config;
        this.flag = flag;
    }

    /**
     * Any index other than 14 casts target to InitTarget, so a mismatched target throws
     * ClassCastException.
     */
    @Override
    public final void run() {
        switch (this.index) {
            case 14:
                ((VariationsSeedLoader) this.target).parseVariations();
                return;
            default:
                ((InitTarget) this.target).onAdapterInitialized((InitListener) this.listener, (AdapterConfig) this.config, this.flag);
        }
    }
}
