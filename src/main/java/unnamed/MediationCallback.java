/*
 * The error code is carried into an AdException with a fixed message, which fails the state future
 * for anyone waiting on it.
 */
package unnamed;

/** Waits for a mediation adapter: state completes when the adapter is cleared and fails when it fails to load. */
public final class MediationCallback {
    public final SettableResultFuture state = new SettableResultFuture();

    public final void notifyFailure(int errorCode) {
        this.state.setException(new AdException(errorCode, "Mediation adapter failed to load."));
    }
}
