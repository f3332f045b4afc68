package unnamed;

/** The measurement flags' values. */
public final class ConfigValues {
}
