package unnamed;

/** The values of the further measurement flags. */
public final class ExtraConfigValues {
}
