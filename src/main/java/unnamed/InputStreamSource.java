package unnamed;

/** What StorageAccess opens for reading. */
public interface InputStreamSource {
}
