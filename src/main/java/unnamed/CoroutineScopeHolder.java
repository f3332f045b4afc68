package unnamed;

/** A coroutine scope: it has a context. */
public interface CoroutineScopeHolder {
    ContextMap getContext();
}
