/*
 * Wraps System.currentTimeMillis in an instance method; kind is fixed at construction.
 */
package unnamed;

/** The wall clock. */
public final class ClockSource {
    public final int kind;

    public ClockSource(int kind) {
        this.kind = kind;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
