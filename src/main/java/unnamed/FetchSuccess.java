/*
 * apply returns an already completed task holding true, whatever config it receives.
 */
package unnamed;

/** Ends an activation that wrote the fetched config: the task gives true. */
public final class FetchSuccess implements UnaryFunction {
    public FetchSuccess(RemoteConfig remoteConfig) {
    }

    @Override
    public final Object apply(Object config) {
        return Tasks.forResult(Boolean.TRUE);
    }
}
