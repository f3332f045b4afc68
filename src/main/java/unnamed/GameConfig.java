/*
 * Holds one mutable static count, starting at 20 and shared program-wide.
 */
package unnamed;

public final class GameConfig {
    public static int baseCount = 20;
}
