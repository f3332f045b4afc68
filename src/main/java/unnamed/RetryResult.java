package unnamed;

/** A worker's result asking for the work to be tried again later. */
public final class RetryResult {
}
