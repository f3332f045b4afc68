package unnamed;

/** What an AdapterProvider gives for a class it supports. */
public interface AdapterInfo {
}
