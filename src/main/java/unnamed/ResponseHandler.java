package unnamed;

/**
 * Turns a response object into a ListenableFuture, or throws AdException.
 */
public interface ResponseHandler {
    ListenableFuture transform(Object response) throws AdException;
}
