package unnamed;

public interface ResponseHandler {
    SignalPayload transform(Object response) throws AdException;
}
