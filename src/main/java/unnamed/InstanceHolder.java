package unnamed;

/** Holds a value and supplies it: a consent form's part, a database name, a regex matcher. */
public final class InstanceHolder implements ListSource {
    public final int kind;
    public final Object value;

    public InstanceHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
