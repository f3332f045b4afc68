/*
 * Three mutable booleans, all false until set.
 */
package unnamed;

public final class FlagsConfig {
    public boolean adTracker;
    public boolean googleSearch;
    public boolean syndication;
}
