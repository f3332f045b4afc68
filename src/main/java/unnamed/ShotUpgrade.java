/*
 * Pairs two fixed ints, level and specKey, for code elsewhere to read.
 */
package unnamed;

/**
 * The game's upgrade tier: level scales the health of endless balls, specKey names the ball a
 * boss sends out.
 */
public final class ShotUpgrade {
    public final int level;
    public final int specKey;

    public ShotUpgrade(int level, int specKey) {
        this.level = level;
        this.specKey = specKey;
    }
}
