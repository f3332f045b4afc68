package unnamed;

/** What is known about a failure beside its cause. */
public final class ErrorDetails {
}
