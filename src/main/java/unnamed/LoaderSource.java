/*
 * Immutable wrapper around one Loader.
 */
package unnamed;

public final class LoaderSource {
    public final Loader loader;

    public LoaderSource(Loader loader) {
        this.loader = loader;
    }
}
