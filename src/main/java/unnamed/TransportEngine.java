/*
 * Lazily created singleton that owns one Uploader; getInstance is synchronized, so concurrent
 * first calls still create only one instance.
 */
package unnamed;

public final class TransportEngine {
    public static TransportEngine instance;
    public final Uploader uploader = new Uploader();

    public static synchronized TransportEngine getInstance() {
        if (instance == null) {
            instance = new TransportEngine();
        }
        return instance;
    }
}
