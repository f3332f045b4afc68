/*
 * A Runnable that delivers one config update to one sink, so the delivery can be posted to an
 * executor.
 */
package unnamed;

/** Kind 1: tells the sink of the update. */
public final class ConfigRunnable implements Runnable {
    public final ConfigSink sink;
    public final ConfigUpdate update;
    public final int kind;

    public ConfigRunnable(ConfigSink sink, ConfigUpdate update, int kind) {
        this.sink = sink;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is not read here, so every instance does the same thing.
        this.sink.onUpdate(this.update);
    }
}
