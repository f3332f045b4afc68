/*
 * Pure integer helpers; each floors or clamps its inputs so results stay in int range.
 */
package unnamed;

/** The upgrade rules: stored value, allowance, cost and enemy count. */
public final class UpgradeMath {
    public static int clampToInt(long value) {
        // Saturates instead of wrapping: 3,000,000,000 becomes 2,147,483,647.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    /** The stored value of an upgrade is its base plus one per step, e.g. speed 4 + 6 steps = 10. */
    public static int computeUpgradeValue(int control, int base, int steps) {
        return clampToInt((long) base + Math.max(0, steps));
    }

    /** The allowance counts the steps bought. */
    public static int computeAllowance(int level, int steps) {
        return Math.max(0, steps);
    }

    /** The next step costs 15% more than the one before: combat upgrades start at 20 coins, economy ones at 30. */
    public static int computeStepCost(int control, int steps, int level) {
        // Control 2 or below starts at 20, so its step 2 costs round(20 × 1.3225) = 26; a negative
        // step count counts as 0.
        return clampToInt(Math.round((control <= 2 ? 20 : 30) * Math.pow(1.15, Math.max(0, steps))));
    }

    /** One more enemy every modifier levels on top of the base count. */
    public static int computeEnemyCount(int level, int modifier, int baseCount) {
        // Integer division floors, so level 7 with modifier 3 adds 2; a modifier below 1 counts as
        // 1, which avoids dividing by zero.
        return baseCount + level / Math.max(1, modifier);
    }
}
