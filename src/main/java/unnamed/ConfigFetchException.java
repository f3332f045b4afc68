package unnamed;

/** A failed Remote Config fetch. */
public final class ConfigFetchException extends RuntimeException {
}
