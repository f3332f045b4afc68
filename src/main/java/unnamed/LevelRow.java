/*
 * Immutable balance figures for a single level, filled in by LevelTable for levels 1 to 100.
 */
package unnamed;

/** Balance of one level: the tier base, enemy damage in normal and big-boss fights, and the enemy HP multiplier. */
public final class LevelRow {
    public final float tierBase, damageNormal, damageBoss, balanceMultiplier;

    public LevelRow(float tierBase, float damageNormal, float damageBoss, float balanceMultiplier) {
        this.tierBase = tierBase;
        this.damageNormal = damageNormal;
        this.damageBoss = damageBoss;
        this.balanceMultiplier = balanceMultiplier;
    }
}
