/*
 * Immutable set of six ball values; the fields match the first six of Ball, with kind in place of
 * type.
 */
package unnamed;

public final class BallSpec {
    public final int id;
    public final int baseSize;
    public final int reward;
    public final int kind;
    public final int size;
    public final int health;

    public BallSpec(int id, int baseSize, int reward, int kind, int size, int health) {
        this.id = id;
        this.baseSize = baseSize;
        this.reward = reward;
        this.kind = kind;
        this.size = size;
        this.health = health;
    }
}
