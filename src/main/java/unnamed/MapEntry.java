/*
 * Immutable wrapper around a preference key name.
 */
package unnamed;

/** The key of a stored preference. */
public final class MapEntry {
    public final String name;

    public MapEntry(String name) {
        this.name = name;
    }
}
