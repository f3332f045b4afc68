package unnamed;

/** Remote Config's reader of parameter values. */
public final class ValueReader {
}
