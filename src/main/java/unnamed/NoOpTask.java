package unnamed;

/** The task of a DeferredLoad that loads nothing. */
public final class NoOpTask {
}
