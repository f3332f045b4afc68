package unnamed;

/** Holds a value and supplies it: a consent form's part, a database name, a regex matcher. */
public final class MatcherHolder implements ListSource {
    public final int kind;
    public final Object matcher;

    public MatcherHolder(int kind, Object matcher) {
        this.kind = kind;
        this.matcher = matcher;
    }

    @Override
    public final Object get() {
        return this.matcher;
    }
}
