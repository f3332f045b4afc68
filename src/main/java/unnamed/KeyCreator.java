package unnamed;

/** Creates a new key for the parameters it is registered for. */
public interface KeyCreator {
}
