/*
 * Immutable load inputs: the buffered duration in microseconds and a started flag.
 */
package unnamed;

public final class LoadParameters {
    public final long bufferedDurationUs;
    public final boolean started;

    public LoadParameters(long bufferedDurationUs, boolean started) {
        this.bufferedDurationUs = bufferedDurationUs;
        this.started = started;
    }
}
