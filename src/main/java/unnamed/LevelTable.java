/*
 * Builds the per-level balance rows once, when the class is first loaded.
 */
package unnamed;

/** Balance rows for levels 1 to 100 and the multipliers of the four speed steps. */
public final class LevelTable {
    public static final LevelRow[] rows = new LevelRow[100];
    public static final float[] speedMultipliers = {1f, 1.2f, 1.4f, 1.6f};

    static {
        for (int i = 0; i < rows.length; i++) {
            int level = i + 1;
            // Index i holds level i + 1. Level 1 gives 13, 1.5, 3 and 15, and level 100 gives 112,
            // 51, 102 and 510.
            rows[i] = new LevelRow(12f + level, 1f + level * 0.5f, 2f + level, 10f + level * 5f);
        }
    }
}
