package unnamed;

/** Remote Config's fetch from the server, which nothing here does. */
public final class FetchHandler {
}
