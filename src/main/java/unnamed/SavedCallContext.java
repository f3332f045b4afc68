package unnamed;

/** A value a suspended call keeps until it is resumed. */
public final class SavedCallContext {
}
