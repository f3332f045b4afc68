package unnamed;

public interface Loader {
    SignalPayload load(Object key, Object params, Object extra);
}
