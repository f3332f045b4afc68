/*
 * Stores and derives one player's progress in SharedPreferences: level, coins, hearts, skins,
 * cannons, companions, upgrades and offline earnings. The preferences file is named by the Play
 * Games user id held in auth preferences, or a default name when none is stored or the player is
 * logged out. Speed, power and upgrade-step reads go through getMigratedPreferences, which
 * reconciles each upgrade level with its step count before returning. Migration, step purchases
 * and offline claims all hold the static upgradeLock. Balance values combine the current level's
 * LevelTable row with a stored balance tier, and some writes also notify PlayGamesProfileSync or
 * log analytics events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PlayerProgress {
    /**
     * Preferences file name used when no user id is stored or the logged-out flag is set.
     */
    private static final String DEFAULT_PLAYER_ID = "user_data";
    private static final String KEY_CURRENT_SPEED = "current_speed";
    private static final String KEY_CURRENT_POWER = "current_power";
    private static final String KEY_CURRENT_EARNINGS = "current_earnings";
    private static final String KEY_CURRENT_OFFLINE_EARNINGS = "current_offline_earnings";
    private static final String KEY_CURRENT_FIRE_RATE_STEPS = "current_fire_rate_steps";
    private static final String KEY_CURRENT_DAMAGE_STEPS = "current_damage_steps";
    private static final String KEY_CURRENT_GAME_COINS_STEPS = "current_game_coins_steps";
    private static final String KEY_CURRENT_OFFLINE_COINS_STEPS = "current_offline_coins_steps";
    private static final String KEY_CURRENT_LEVEL = "current_level";
    private static final String KEY_APP_DESTROY_TIME = "destroy_app_time";
    private static final String KEY_PENDING_OFFLINE_EARNINGS_REWARD = "pending_offline_earnings_reward";
    private static final String KEY_PENDING_OFFLINE_EARNINGS_REWARD_START = "pending_offline_earnings_reward_start";
    private static final String KEY_CURRENT_COINS = "current_coins";
    private static final String KEY_COMPANION_CANNON_LEFT = "companion_cannon_left";
    private static final String KEY_COMPANION_CANNON_RIGHT = "companion_cannon_right";
    private static final String KEY_CURRENT_UPGRADE_COMBAT_ALLOWANCE = "current_upgrade_combat_allowance";
    private static final String KEY_CURRENT_UPGRADE_ECONOMY_ALLOWANCE = "current_upgrade_economy_allowance";
    private static final String KEY_DAILY_BONUS_LAST_DAY = "daily_bonus_last_day";
    private static final String KEY_CURRENT_CANNON = "current_cannon";
    private static final String KEY_CURRENT_HEARTS = "current_hearts";
    private static final String KEY_CURRENT_LEVEL_BALANCE_TIER = "current_level_balance_tier";
    private static final String KEY_CURRENT_SKIN = "current_skin";
    private static final String KEY_LAST_OFFLINE_EARN = "last_offline_earn";
    private static final String KEY_BEST_SCORE = "best_score";
    private static final String KEY_CURRENT_WIN_STREAK_CURRENT = "current_win_streak_current";
    private static final String KEY_OFFLINE_EARNINGS_ACCRUAL_ACTIVE = "offline_earnings_accrual_active";
    /**
     * Fallback for getCurrentCannon when the stored id lies outside 1..MAX_CANNON_ID.
     */
    private static final int DEFAULT_CANNON = 1;
    private static final int MAX_CANNON_ID = 9;
    private static final int DEFAULT_HEARTS = 3;
    /**
     * In the tier formula speed counts additively up to this cap, and any speed above it
     * multiplies the power term instead.
     */
    private static final int LEVEL_BALANCE_BASE_DEMAND = 100;
    /**
     * Stored versions below this run the one-time steps in migrateUpgrades, which then writes this
     * value so they do not repeat.
     */
    private static final int CURRENT_UPGRADE_MIGRATION_VERSION = 6;
    private static final String KEY_CURRENT_UPGRADE_VERSION = "current_upgrade_version";
    /**
     * Upgrade controls are numbered 1..4 and index the parallel arrays below as control - 1.
     */
    private static final int UPGRADE_COUNT = 4;
    /**
     * Static, so every PlayerProgress instance serialises migration, step purchases and offline
     * claims on the same monitor.
     */
    public static final Object upgradeLock = new Object();
    /**
     * Level keys per control: speed (1), power (2), earnings (3), offline earnings (4); each is
     * rewritten from its step count.
     */
    public static final String[] upgradeKeys = {
            KEY_CURRENT_SPEED, KEY_CURRENT_POWER, KEY_CURRENT_EARNINGS, KEY_CURRENT_OFFLINE_EARNINGS
    };
    /**
     * Step counts in the same order as upgradeKeys; the stored level is derived from these, never
     * the other way round after migration.
     */
    public static final String[] upgradeStepKeys = {
            KEY_CURRENT_FIRE_RATE_STEPS, KEY_CURRENT_DAMAGE_STEPS,
            KEY_CURRENT_GAME_COINS_STEPS, KEY_CURRENT_OFFLINE_COINS_STEPS
    };
    /**
     * Level at zero steps for each control, also the default when a level key is absent; steps are
     * capped so base plus steps fits in an int.
     */
    public static final int[] upgradeBaseLevels = {4, 2, 3, 3};
    public static int sharedCounter = 0;
    public static final int FIGHT_NORMAL = 1;
    public static final int FIGHT_LONG = 2;
    public static final int FIGHT_MAX_SPEED = 3;
    public static final int FIGHT_MIN_SPEED = 4;
    public static final int FIGHT_UNKNOWN = 5;
    public static final int FIGHT_BLACK = 6;
    public static final int FIGHT_BIG_BOSS = 7;
    public static final int FIGHT_BOSS = 8;
    public static final int CANNON_1 = 1;
    public static final int CANNON_2 = 2;
    public static final int CANNON_3 = 3;
    public static final int CANNON_4 = 4;
    public static final int CANNON_5 = 5;
    public static final int CANNON_6 = 6;
    public static final int CANNON_7 = 7;
    public static final int CANNON_8 = 8;
    public static final int CANNON_9 = 9;
    private static final int PRODUCT_HEARTS_BASE_AMOUNT = 20;
    private static final int PRODUCT_COINS_AMOUNT = 100;
    private static final String PRODUCT_ID_COINS = "coins_product";
    private static final String PRODUCT_ID_COINS_HEARTS_PACK = "coins_hearts_pack";
    public final Context context;
    public int slot;
    public int totalSlots;
    public int gameWidth;
    public int gameHeight;

    /**
     * Constructor used by the main activity; it also records a slot index and the slot count,
     * which the other constructor leaves at 0.
     */
    public PlayerProgress(MainActivity activity, int slot, int totalSlots) {
        this.context = activity;
        this.slot = slot;
        this.totalSlots = totalSlots;
    }

    public PlayerProgress(Context context) {
        this.context = context;
    }

    /**
     * Runs the full migration pass on every call. That pass writes only when a value differs, so
     * once data is current, repeated reads cause no storage writes.
     */
    public final SharedPreferences getMigratedPreferences() {
        SharedPreferences prefs = getUserPreferences(context);
        migrateUpgrades(prefs);
        return prefs;
    }

    /**
     * Brings one preferences file to the current upgrade layout. A null file is ignored. All reads
     * and writes happen under upgradeLock, and the edits are batched into a single apply.
     */
    public static void migrateUpgrades(SharedPreferences prefs) {
        if (prefs == null) return;

        synchronized (upgradeLock) {
            SharedPreferences.Editor editor = prefs.edit();
            // 0 means this file has never been migrated, which enables every versioned step below.
            int version = prefs.getInt(KEY_CURRENT_UPGRADE_VERSION, 0);
            boolean migrated = false;

            // Keeps the reconciled step counts for the allowance and tier steps that follow.
            int[] upgradeSteps = new int[UPGRADE_COUNT];
            for (int i = 0; i < UPGRADE_COUNT; i++) {
                int currentLevel = prefs.getInt(upgradeKeys[i], upgradeBaseLevels[i]);
                int storedSteps = prefs.getInt(upgradeStepKeys[i], 0);
                // Steps implied by a level above its base, computed in long so a huge stored level
                // cannot overflow; speed level 10 over base 4 gives 6.
                long stepDelta = (long) currentLevel - upgradeBaseLevels[i];
                int legacySteps = UpgradeMath.clampToInt(stepDelta);
                // Before version 6 the two combat controls take the larger of implied and stored
                // steps, recovering progress that was stored only as a level. Otherwise stored
                // steps are used, floored at 0. Example: speed level 10, no step key, version 0
                // gives 6 steps.
                int steps = version < CURRENT_UPGRADE_MIGRATION_VERSION && i < 2
                        ? Math.max(legacySteps, storedSteps)
                        : Math.max(0, storedSteps);
                // Caps steps so that base level plus steps cannot exceed Integer.MAX_VALUE.
                steps = Math.min(Integer.MAX_VALUE - upgradeBaseLevels[i], steps);
                upgradeSteps[i] = steps;
                int synchronizedLevel = UpgradeMath.computeUpgradeValue(i + 1, upgradeBaseLevels[i], steps);
                // The -1 default separates a missing step key from a stored 0, so an absent key is
                // always written even when the level already matches.
                if (currentLevel != synchronizedLevel
                        || prefs.getInt(upgradeStepKeys[i], -1) != steps) {
                    editor.putInt(upgradeKeys[i], synchronizedLevel);
                    editor.putInt(upgradeStepKeys[i], steps);
                    migrated = true;
                }
            }

            // Runs only for version 0. It seeds the combat allowance from the steps of controls 1
            // and 2 and the economy allowance from controls 3 and 4; each pair is summed in long
            // before clampToInt.
            if (version < 1) {
                int level = prefs.getInt(KEY_CURRENT_LEVEL, 1);
                int combatSteps = UpgradeMath.clampToInt(
                        (long) upgradeSteps[0] + upgradeSteps[1]);
                int economySteps = UpgradeMath.clampToInt(
                        (long) upgradeSteps[2] + upgradeSteps[3]);
                editor.putInt(KEY_CURRENT_UPGRADE_COMBAT_ALLOWANCE,
                        UpgradeMath.computeAllowance(level, combatSteps));
                editor.putInt(KEY_CURRENT_UPGRADE_ECONOMY_ALLOWANCE,
                        UpgradeMath.computeAllowance(level, economySteps));
                migrated = true;
            }

            // The tier is derived only once, while the file is below version 6 and holds no tier
            // yet. An existing tier is never overwritten here.
            if (version < CURRENT_UPGRADE_MIGRATION_VERSION
                    && !prefs.contains(KEY_CURRENT_LEVEL_BALANCE_TIER)) {
                int level = prefs.getInt(KEY_CURRENT_LEVEL, 1);
                int speedValue = UpgradeMath.computeUpgradeValue(1, upgradeBaseLevels[0], upgradeSteps[0]);
                int powerValue = UpgradeMath.computeUpgradeValue(2, upgradeBaseLevels[1], upgradeSteps[1]);
                // The level is clamped to 1..100 to index LevelTable.rows, so levels above 100 use
                // the last row.
                LevelRow row = LevelTable.rows[Math.max(1, Math.min(100, level)) - 1];
                // Example: speed value 10 and power value 5 give (10 + 2) * (0 + 5) = 60; with
                // tierBase 15 the tier is sqrt(60 / 15) = 2, and results are kept within 1..4.
                float enemyDemand = (Math.min(LEVEL_BALANCE_BASE_DEMAND, Math.max(0, speedValue)) + 2f)
                        * (Math.max(0, speedValue - LEVEL_BALANCE_BASE_DEMAND) + Math.max(1, powerValue));
                // A row with no positive tierBase falls back to tier 1 instead of dividing by zero
                // or a negative.
                float tier = row.tierBase <= 0f ? 1f
                        : Math.max(1f, Math.min(4f, (float) Math.sqrt(enemyDemand / row.tierBase)));
                editor.putFloat(KEY_CURRENT_LEVEL_BALANCE_TIER, tier);
                migrated = true;
            }

            if (version < CURRENT_UPGRADE_MIGRATION_VERSION) {
                editor.putInt(KEY_CURRENT_UPGRADE_VERSION, CURRENT_UPGRADE_MIGRATION_VERSION);
                migrated = true;
            }
            // Nothing is written when every value already matched, which is the common case once
            // the version is current.
            if (migrated) {
                editor.apply();
            }
        }
    }

    /**
     * Only reports an out-of-range control; it does not throw, so the caller carries on with the
     * value it was given.
     */
    public static void checkUpgradeControl(int control) {
        if (control < 1 || control > UPGRADE_COUNT) {
            ErrorReporter.report(MathUtil.withPrefix(control, "Unknown upgrade control: "));
        }
    }

    /**
     * 0 when no offline earn time is stored or no preferences file is available.
     */
    public final long getLastOfflineEarnTime() {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) {
            return pref.getLong(KEY_LAST_OFFLINE_EARN, 0);
        }
        return 0;
    }

    public final int getCurrentLevel() {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) {
            return pref.getInt(KEY_CURRENT_LEVEL, 1);
        }
        return 1;
    }

    /**
     * Cannon 1 is always unlocked. Other cannons stay locked until recordCannonUnlock stores false
     * under state_cannon_<id>, and without a preferences file they read as unlocked.
     */
    public final boolean isCannonLocked(int cannon) {
        if(cannon == CANNON_1){
            return false;
        }else{
            SharedPreferences pref = getUserPreferences(context);
            return pref != null && pref.getBoolean("state_cannon_" + cannon, true);
        }
    }

    public final void setCurrentSkin(int skinId) {
        Context c = this.context;
        SharedPreferences pref = getUserPreferences(c);
        if (pref != null) {
            SharedPreferences.Editor ed = pref.edit();
            if (ed != null) {
                ed.putInt(KEY_CURRENT_SKIN, skinId);
                ed.apply();
                // The profile sync runs only when this object was built with an Activity.
                if (c instanceof Activity) PlayGamesProfileSync.getInstance((Activity) c).syncNow();
            }
        }
    }

    /**
     * Clears the lock flag read by isCannonLocked, then looks up the event string for cannons 2-9
     * through the activity held by PlayGamesProfileSync. It stops early when that activity
     * reference is missing or cleared.
     */
    public final void recordCannonUnlock(int cannon) {
        Context context = this.context;
        if (context == null) return;
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) {
            SharedPreferences.Editor ed = pref.edit();
            if (ed != null) {
                ed.putBoolean("state_cannon_" + cannon, false);
                ed.apply();
            }
        }
        PlayGamesProfileSync playGames = PlayGamesProfileSync.getInstance((Activity) context);
        if (playGames.activityRef == null || playGames.activityRef.get() == null) return;
        Activity activity = (Activity) playGames.activityRef.get();
        switch (cannon) {
            case 2:
                activity.getString(R.string.event_cannon_2);
                break;
            case 3:
                activity.getString(R.string.event_cannon_3);
                break;
            case 4:
                activity.getString(R.string.event_cannon_4);
                break;
            case 5:
                activity.getString(R.string.event_cannon_5);
                break;
            case 6:
                activity.getString(R.string.event_cannon_6);
                break;
            case 7:
                activity.getString(R.string.event_cannon_7);
                break;
            case 8:
                activity.getString(R.string.event_cannon_8);
                break;
            case 9:
                activity.getString(R.string.event_cannon_9);
                break;

            default:
                break;
        }
    }

    /**
     * Splits fire-rate steps into two point counts chosen by level, each truncated toward zero.
     * Level 2 with 100 steps gives 10 and 8, and level 3 gives 6 and 6. Levels 5 and 6 share one
     * split, and 7, 8 and every other level use 10% each.
     */
    public static int[] computeCombatShares(int level, int fireRateSteps) {
        int upgrade2Points = 0;
        int upgrade1Points = 0;
        switch (level) {
            case 2: {
                upgrade1Points = (int) (fireRateSteps * 0.1f);
                upgrade2Points = (int) (fireRateSteps * 0.08f);
            }
            break;
            case 3: {
                upgrade1Points = upgrade2Points = (int) (fireRateSteps * 0.06f);
            }
            break;
            case 5: {
                upgrade1Points = (int) (fireRateSteps * 0.08f);
                upgrade2Points = (int) (fireRateSteps * 0.1f);
            }
            break;
            case 6: {
                upgrade1Points = (int) (fireRateSteps * 0.08f);
                upgrade2Points = (int) (fireRateSteps * 0.1f);
            }
            break;
            case 7: {
                upgrade1Points = upgrade2Points = (int) (fireRateSteps * 0.1f);
            }
            break;
            case 8: {
                upgrade1Points = upgrade2Points = (int) (fireRateSteps * 0.1f);
            }
            break;
            default: {
                upgrade1Points = upgrade2Points = (int) (fireRateSteps * 0.1f);
            }
            break;
        }

        return new int[]{upgrade1Points, upgrade2Points};
    }

    /**
     * Returns earnings, offline-earnings, game-coin and offline-coin shares in that order, each
     * truncated. Example: level 3 with earnings 40 and offline earnings 20 gives 10, 5, 20 and 10.
     * Level 1 and levels above 8 fall to the 10%/80% default.
     */
    public static int[] computeEconomyShares(int level, int currentEarnings, int currentOfflineEarnings) {
        int gameCoinPointsSteps = 0;
        int offlineCoinPointsSteps = 0;
        int currentEarningsPointsSteps = 0;
        int currentOfflineEarningsPointsSteps = 0;

        switch (level) {
            case 2: {
                currentEarningsPointsSteps = (int) (currentEarnings * 0.4f);
                currentOfflineEarningsPointsSteps = (int) (currentOfflineEarnings * 0.4f );
                gameCoinPointsSteps = (int) (currentEarnings * 0.2f);
                offlineCoinPointsSteps = (int) (currentOfflineEarnings * 0.2f);
            }
            break;
            case 3: {
                currentEarningsPointsSteps = (int) (currentEarnings * 0.25f);
                currentOfflineEarningsPointsSteps = (int) (currentOfflineEarnings * 0.25f);
                gameCoinPointsSteps = (int) (currentEarnings * 0.5f);
                offlineCoinPointsSteps = (int) (currentOfflineEarnings * 0.5f);
            }
            break;
            case 4: {
                currentEarningsPointsSteps = (int) (currentEarnings * 0.35f);
                currentOfflineEarningsPointsSteps = (int) (currentOfflineEarnings * 0.35f);
                gameCoinPointsSteps = (int) (currentEarnings * 0.3f);
                offlineCoinPointsSteps = (int) (currentOfflineEarnings * 0.3f);
            }
            break;
            case 5:
            case 6: {
                currentEarningsPointsSteps = (int) (currentEarnings * 0.3f);
                currentOfflineEarningsPointsSteps = (int) (currentOfflineEarnings * 0.3f);
                gameCoinPointsSteps = (int) (currentEarnings * 0.4f);
                offlineCoinPointsSteps = (int) (currentOfflineEarnings * 0.4f);
            }
            break;
            case 7:
            case 8: {
                currentEarningsPointsSteps = (int) (currentEarnings * 0.15f);
                currentOfflineEarningsPointsSteps =  (int) (currentOfflineEarnings * 0.15f);
                gameCoinPointsSteps = (int) (currentEarnings * 0.7f);
                offlineCoinPointsSteps =(int) (currentOfflineEarnings * 0.7f);
            }
            break;

            default: {
                currentEarningsPointsSteps = (int) (currentEarnings * 0.1f);
                currentOfflineEarningsPointsSteps = (int) (currentOfflineEarnings * 0.1f);
                gameCoinPointsSteps = (int) (currentEarnings * 0.8f);
                offlineCoinPointsSteps = (int) (currentOfflineEarnings * 0.8f);
            }
            break;
        }

        return new int[]{currentEarningsPointsSteps, currentOfflineEarningsPointsSteps, gameCoinPointsSteps, offlineCoinPointsSteps};

    }

    /**
     * Streaks of 0 or 1 (or negative) give 0, a streak of 2 gives 1, 3 gives 2, and 4 or more is
     * capped at 3.
     */
    public final int getWinStreakBonus() {
        SharedPreferences pref = getUserPreferences(context);
        int currentStreak = pref != null ?  pref.getInt(KEY_CURRENT_WIN_STREAK_CURRENT, 0) : 0;
        if (currentStreak == 2) return 1;
        if (currentStreak == 3) return 2;
        if (currentStreak >= 4) return 3;
        return 0;
    }


    /**
     * Cannons 1, 7 and 8 and unknown ids cost 0.
     */
    public static int getCannonPrice(int cannonId) {
        switch (cannonId) {
            case CANNON_2:
                return 10_000;
            case CANNON_3:
                return 22_000;
            case CANNON_4:
                return 180_000;
            case CANNON_5:
                return 45_000;
            case CANNON_6:
                return 90_000;
            case CANNON_9:
                return 4_000;
            default:
                return 0;
        }
    }

    /**
     * Cannons 1, 7 and 8 and unknown ids all get the default range of 1.
     */
    public static int getCannonRange(int cannonId) {
        switch (cannonId) {
            case CANNON_2:
                return 8;
            case CANNON_3:
                return 15;
            case CANNON_4:
                return 55;
            case CANNON_5:
                return 25;
            case CANNON_6:
                return 38;
            case CANNON_9:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Only ids 1-6 and 9 are valid companions; 7, 8, unknown values, a missing key or a null file
     * all read as 0, meaning that side is empty.
     */
    public static int getCompanionCannon(SharedPreferences prefs, boolean left) {
        if (prefs != null) {
            int cannonId = prefs.getInt(left ? KEY_COMPANION_CANNON_LEFT : KEY_COMPANION_CANNON_RIGHT, 0);
            if (cannonId == CANNON_1 || cannonId == CANNON_9 || cannonId == CANNON_2 || cannonId == CANNON_3
                    || cannonId == CANNON_5 || cannonId == CANNON_6 || cannonId == CANNON_4) {
                return cannonId;
            }
        }
        return 0;
    }

    /**
     * The companion reward of the level being completed: a boss level grants the equipped cannon
     * while a side is free. Cannons 7 and 8 are never companions, so they grant nothing.
     */
    public final int getCompanionReward() {
        SharedPreferences pref = getUserPreferences(context);
        int cannonId = getCurrentCannon();
        // A null file makes both sides read as empty. When both sides hold a cannon, no reward is
        // given even on a boss level.
        boolean sideFree = getCompanionCannon(pref, true) == 0 || getCompanionCannon(pref, false) == 0;
        return isBossFight() && sideFree && cannonId != CANNON_7 && cannonId != CANNON_8 ? cannonId : 0;
    }

    /** A collected companion takes the first free side, left before right. */
    public final void addCompanionCannon(int cannonId) {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null && cannonId != 0) {
            boolean left = getCompanionCannon(pref, true) == 0;
            // When both sides are already filled, the cannon is dropped without any write.
            if (left || getCompanionCannon(pref, false) == 0) {
                pref.edit().putInt(left ? KEY_COMPANION_CANNON_LEFT : KEY_COMPANION_CANNON_RIGHT, cannonId).apply();
            }
        }
    }

    public final int getBestScore() {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) {
            return pref.getInt(KEY_BEST_SCORE, 0);
        }
        return 0;
    }

    public final int getCoins() {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) {
            return pref.getInt(KEY_CURRENT_COINS, 0);
        }
        return 0;
    }

    public final int getHearts() {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) return pref.getInt(KEY_CURRENT_HEARTS, DEFAULT_HEARTS);
        return DEFAULT_HEARTS;
    }

    public final int getDailyBonusLastDay() {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) return pref.getInt(KEY_DAILY_BONUS_LAST_DAY, 0);
        return 0;
    }

    /**
     * Returns null for a missing key or when no preferences file is available.
     */
    public final String getStoredString(String key) {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) {
            return pref.getString(key, null);
        }
        return null;
    }

    /**
     * Skin 1 is always unlocked; other skins follow the same rule as cannons, using the
     * state_skin_<id> flag.
     */
    public final boolean isSkinLocked(int skinId) {
        if (skinId == 1) return false;
        SharedPreferences pref = getUserPreferences(context);
        return pref != null && pref.getBoolean("state_skin_" + skinId, true);
    }

    /**
     * Acts only on a locked skin, so repeated calls for an owned skin change nothing. It first
     * records the skin id under state_skin_dialog, then clears its lock flag.
     */
    public final void unlockSkin(int skinId) {
        Context c = context;
        if (c != null && isSkinLocked(skinId)) {
            if (c != null) {
                SharedPreferences pref = getUserPreferences(c);
                if (pref != null) {
                    SharedPreferences.Editor ed = pref.edit();
                    if (ed != null) {
                        ed.putInt("state_skin_dialog", skinId);
                        ed.apply();
                    }
                }
            }
            SharedPreferences pref = getUserPreferences(c);
            if (pref != null) {
                SharedPreferences.Editor ed = pref.edit();
                if (ed != null) {
                    ed.putBoolean("state_skin_" + skinId, false);
                    ed.apply();
                }
            }
        }
    }

    /**
     * The auth preferences always come from this.context, while the returned file is opened from
     * the argument, and a null argument yields null. Each Play Games user id gets its own file,
     * and logged-out players share the default file.
     */
    public final SharedPreferences getUserPreferences(Context context) {
        String playerId = null;
        Context c = this.context;
        SharedPreferences authPrefs = PlayGamesAuth.getPreferences(c);
        // Once the logged-out flag is set, any stored user id is ignored and the default file is
        // used.
        boolean loggedOut = authPrefs != null && authPrefs.getBoolean("play_games_logged_out", false);
        if (!loggedOut) {
            authPrefs = PlayGamesAuth.getPreferences(c);
            if (authPrefs != null) {
                playerId = authPrefs.getString("user_id", null);
            }
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return context != null ? context.getSharedPreferences(playerId != null ? playerId : DEFAULT_PLAYER_ID, 0) : null;
    }

    public final int getCurrentSkin() {
        SharedPreferences pref = getUserPreferences(context);
        if (pref != null) {
            return pref.getInt(KEY_CURRENT_SKIN, 1);
        }
        return 1;
    }

    public final int getCurrentCannon() {
        SharedPreferences pref = getUserPreferences(context);
        // A stored id outside 1..9, such as 0 or 12, falls back to cannon 1.
        int cannonId = pref != null ? pref.getInt(KEY_CURRENT_CANNON, DEFAULT_CANNON) : DEFAULT_CANNON;
        return cannonId >= CANNON_1 && cannonId <= MAX_CANNON_ID ? cannonId : DEFAULT_CANNON;
    }

    /**
     * Added to the earnings level in getEarningsRate; cannons 1, 4, 6 and 9 and unknown ids add
     * nothing.
     */
    public static int getCannonBonus(int cannonId) {
        switch (cannonId) {
            case CANNON_2:
                return 40;
            case CANNON_3:
                return 25;
            case CANNON_7:
                return 80;
            case CANNON_8:
                return 100;
            case CANNON_5:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Unknown ids get a cooldown of 0.
     */
    public static int getCannonCooldown(int cannonId) {
        switch (cannonId) {
            case CANNON_9:
                return 6;
            case CANNON_1:
                return 2;
            case CANNON_5:
                return 10;
            case CANNON_6:
                return 15;
            case CANNON_3:
                return 20;
            case CANNON_7:
                return 30;
            case CANNON_8:
                return 35;
            case CANNON_4:
                return 25;
            case CANNON_2:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Uses the smaller of level*3 + speed² and level*3 + power², scaled by 0.7, and never less
     * than the cheaper next speed or power step. Example: level 20, speed 10, power 5 gives
     * min(160, 85) * 0.7 = 59.5, rounded to 60.
     */
    public final int getLevelBonusCoins() {
        long combatFactor = getCurrentSpeed() * (long) getCurrentSpeed();
        long progressionFactor = getCurrentLevel() * 3L + combatFactor;
        SharedPreferences migratedPrefs0 = getMigratedPreferences();
        long upgrade2Factor = migratedPrefs0 != null ? migratedPrefs0.getInt(KEY_CURRENT_POWER, 2) : 2;
        SharedPreferences migratedPrefs1 = getMigratedPreferences();
        long levelFactor = getCurrentLevel() * 3L + upgrade2Factor * (long) (migratedPrefs1 != null ? migratedPrefs1.getInt(KEY_CURRENT_POWER, 2) : 2);
        return Math.max(
                UpgradeMath.clampToInt(Math.round(Math.min(progressionFactor, levelFactor) * 0.7d)),
                Math.min(getUpgradeCost(1), getUpgradeCost(2)));
    }

    /**
     * The boss damage column is used only for FIGHT_BIG_BOSS; ordinary boss levels use the normal
     * column. The stored tier is floored at 1 before the value goes to computeBound.
     */
    public final int getDamage() {
        int level = getCurrentLevel();
        LevelRow row = LevelTable.rows[Math.max(1, Math.min(100, level)) - 1];
        float baseValue = getCurrentFightType() == FIGHT_BIG_BOSS
                ? row.damageBoss : row.damageNormal;
        SharedPreferences migratedPrefs = getMigratedPreferences();
        float tier = migratedPrefs != null ? Math.max(1f, migratedPrefs.getFloat(
                KEY_CURRENT_LEVEL_BALANCE_TIER, 1f)) : 1f;
        return MathUtil.computeBound(tier, baseValue, 1);
    }

    /**
     * Cannons 1, 3, 5 and 7 fall through to the cost below. Every other id, including unknown
     * ones, costs 0.
     */
    public final int getEnergyCost(int cannonId) {

        switch (cannonId) {
            case CANNON_1:
                break;
            case CANNON_2:
                return 0;
            case CANNON_3:
                break;
            case CANNON_4:
                return 0;
            case CANNON_5:
                break;
            case CANNON_6:
                return 0;
            case CANNON_7:
                break;
            case CANNON_8:
                return 0;
            case CANNON_9:
                return 0;
            default:
                return 0;
        }

        // The cost is the larger of the totals needed to finish the current five-step pack of
        // speed or power.
        int fireRateCost = getUpgradeTotalCost(1);
        int damageCost = getUpgradeTotalCost(2);
        return Math.max(fireRateCost, damageCost);
    }

    /**
     * Normal fights, and any type without a label, return an empty string.
     */
    public final String getFightName(int lvl) {
        int fightType = getFightType(lvl);

        switch (fightType) {

            case FIGHT_LONG:
                return context.getResources().getString(R.string.fight_long);

            case FIGHT_MAX_SPEED:
                return context.getResources().getString(R.string.fight_max_speed);

            case FIGHT_MIN_SPEED:
                return context.getResources().getString(R.string.fight_min_speed);

            case FIGHT_UNKNOWN:
                return context.getResources().getString(R.string.fight_unknown);


            case FIGHT_BOSS:
                return context.getResources().getString(R.string.fight_boss);


            case FIGHT_BIG_BOSS:
                return context.getResources().getString(R.string.fight_big_boss);

            case FIGHT_BLACK:
                return context.getResources().getString(R.string.fight_black);
        }

        return "";
    }

    /**
     * Multiples of 45 are big boss levels, and other multiples of 15 are boss levels. Otherwise
     * the position in a 30-level cycle decides: 35 is long, 40 max speed, 50 black and 55 unknown.
     * Levels 0 and below skip the boss checks, and 0 itself is normal.
     */
    public static int getFightType(int lvl) {
        if (lvl > 0 && lvl % 45 == 0) {
            return FIGHT_BIG_BOSS;
        } else if (lvl > 0 && lvl % 15 == 0) {
            return FIGHT_BOSS;
        } else {
            switch (lvl % 30) {
                case 5:
                    return FIGHT_LONG;

                case 10:
                    return FIGHT_MAX_SPEED;

                case 20:
                    return FIGHT_BLACK;

                case 25:
                    return FIGHT_UNKNOWN;

                default:
                    return FIGHT_NORMAL;
            }
        }
    }


    public final int getEnemyCount(int fightType, int modifier) {
        int configBaseCount = GameConfig.baseCount;
        // Base enemy count per fight type, which computeEnemyCount combines with the current level
        // and the caller's modifier.
        int baseCount = fightType == FIGHT_MIN_SPEED
                ? 50 : fightType == FIGHT_MAX_SPEED
                ? 40 : fightType == FIGHT_LONG
                ? 30 : 20;
        int level = getCurrentLevel();
        return UpgradeMath.computeEnemyCount(level, modifier, baseCount);
    }

    public final int getBalancedValue(int index) {
        // The base is 7 for ordinary fights and 12 for long fights, raised to 10 and 15 after
        // level 15.
        int baseValue = getCurrentLevel() > 15 ? getCurrentFightType() == FIGHT_LONG ? 15 : 10 : getCurrentFightType() == FIGHT_LONG ? 12 : 7;
        float multiplierSum = 0f;
        // Averages, over speed steps 1..4, the speed multiplier times a geometric series in 1.19.
        // The series is 1, 2.19, 3.6061 and about 5.2913 for steps 1 to 4.
        for (int speedStep = 1; speedStep <= 4; speedStep++) {
            float levelMultiplier = LevelTable.speedMultipliers[Math.max(1, Math.min(4, speedStep)) - 1];
            float powerMultiplier = 1f;
            float multiplier = 1f;
            for (int step = 2; step <= Math.max(1, Math.min(4, speedStep)); step++) {
                multiplier = (float) (multiplier * 1.19);
                powerMultiplier += multiplier;
            }
            multiplierSum += powerMultiplier * levelMultiplier;
        }
        float[] speedMultipliers = LevelTable.speedMultipliers;
        float denominator = multiplierSum / 4.0f * baseValue;
        int balanceFactor = getLevelBalanceValue();
        // A zero or negative denominator, for example from zero multipliers, returns the minimum
        // of 1 instead of dividing.
        if (denominator <= 0f) {
            return 1;
        }
        // The index is clamped to 1..4 to pick a speed multiplier, and the result is never below
        // 1.
        return Math.max(1, Math.round(LevelTable.speedMultipliers[Math.max(1, Math.min(4, index)) - 1] * balanceFactor / denominator));
    }

    public final int getCurrentSpeed() {
        SharedPreferences pref = getMigratedPreferences();
        if (pref != null) {
            // Defaults 4 here and 2 in getCurrentPower match the base levels of controls 1 and 2.
            return pref.getInt(KEY_CURRENT_SPEED, 4);
        }
        return 4;
    }

    public final int getCurrentPower() {
        SharedPreferences pref = getMigratedPreferences();
        return pref != null ? pref.getInt(KEY_CURRENT_POWER, 2) : 2;
    }

    /**
     * The chest pays five hours (30 ten-minute units) at a rate: option 1 the game-coins rate of the
     * current cannon, option 2 the offline-earnings rate.
     */
    public final int getOfflineReward(int option) {
        SharedPreferences pref = getUserPreferences(context);
        // Example: earnings 3 with cannon 2 (bonus 40) gives option 1 a rate of 43 and a reward of
        // 1290; option 2 reads offline earnings, default 3, giving 90.
        int rate = option == 1 ? getEarningsRate(getCurrentCannon()) : (pref != null ? pref.getInt(KEY_CURRENT_OFFLINE_EARNINGS, 3) : 3);
        return rate * 30;
    }

    public final int getEarningsRate(int cannonId) {
        int bonus = getCannonBonus(cannonId);

        SharedPreferences pref = getUserPreferences(context);
        // Reads the earnings level straight from the player file, defaulting to the control-3 base
        // of 3; cannon 7 with earnings 5 gives 85.
        int earnings = pref != null ? pref.getInt(KEY_CURRENT_EARNINGS, 3) : 3;

        return earnings + bonus;
    }

    /**
     * Holds upgradeLock so that two callers cannot both turn the same offline span into a reward.
     * With claim false it only counts: nothing is stored and the offline span stays open.
     */
    public final int claimOfflineEarnings(boolean claim) {
        int rewarded = 0;
        synchronized (upgradeLock) {
            SharedPreferences migratedPrefs = getMigratedPreferences();
            if (migratedPrefs == null) return 0;

            int pendingReward = migratedPrefs.getInt(KEY_PENDING_OFFLINE_EARNINGS_REWARD, 0);
            // An unconsumed pending reward is returned unchanged and never recomputed or
            // overwritten, whatever claim is.
            if (pendingReward > 0) return pendingReward;
            // Without an active accrual flag there is no open offline span to pay for.
            if (!migratedPrefs.getBoolean(KEY_OFFLINE_EARNINGS_ACCRUAL_ACTIVE, false)) return 0;

            long stopTime = migratedPrefs.getLong(KEY_APP_DESTROY_TIME, 0);
            // Elapsed time is clamped to 0..24 hours; a missing stop time or a clock earlier than
            // the stop time gives 0.
            long elapsedMs = stopTime > 0
                    ? Math.min(86_400_000L, Math.max(0L, Clock.currentTimeMillis() - stopTime)) : 0L;

            // Under ten minutes offline pays nothing. The 24-hour cap limits the count to 144
            // units, and 95 minutes at rate 3 gives 9 units, or 27.
            if (elapsedMs >= 600_000L) {
                // one reward unit per completed ten minutes offline
                long completedIntervals = Math.max(1L, elapsedMs / 1000L / 60L / 10L);
                SharedPreferences userPrefs = getUserPreferences(this.context);
                int baseRate = userPrefs != null ? userPrefs.getInt(KEY_CURRENT_OFFLINE_EARNINGS, 3) : 3;
                rewarded = Math.round(baseRate * completedIntervals);
            }
            if (!claim) return rewarded;

            // Claiming always closes the offline span by clearing the flag and stop time, even
            // when the reward is 0.
            SharedPreferences.Editor editor = migratedPrefs.edit()
                    .putBoolean(KEY_OFFLINE_EARNINGS_ACCRUAL_ACTIVE, false)
                    .putLong(KEY_APP_DESTROY_TIME, 0);
            // A positive reward is parked as pending together with the original stop time, so it
            // survives until it is consumed elsewhere.
            if (rewarded > 0) {
                editor.putInt(KEY_PENDING_OFFLINE_EARNINGS_REWARD, rewarded)
                        .putLong(KEY_PENDING_OFFLINE_EARNINGS_REWARD_START, stopTime);
            }
            editor.apply();
        }
        return rewarded;
    }

    /**
     * Enemy strength for the current level: the row's balance multiplier is scaled by 0.75 for
     * max-speed fights and by 1.2 for min-speed fights, then combined with the stored tier, which
     * is floored at 1.
     */
    public final int getLevelBalanceValue() {
        float fightTypePowerMultiplier = 1f;
        if (getCurrentFightType() == FIGHT_MAX_SPEED) fightTypePowerMultiplier = 0.75f;
        else if (getCurrentFightType() == FIGHT_MIN_SPEED) fightTypePowerMultiplier = 1.2f;
        int level = getCurrentLevel();
        LevelRow row = LevelTable.rows[Math.max(1, Math.min(100, level)) - 1];
        float enemyHp = row.balanceMultiplier * fightTypePowerMultiplier;

        SharedPreferences migratedPrefs = getMigratedPreferences();
        float tier = migratedPrefs != null ? Math.max(1f, migratedPrefs.getFloat(
                KEY_CURRENT_LEVEL_BALANCE_TIER, 1f)) : 1f;

        return MathUtil.computeBound(tier, enemyHp, 1);
    }

    /**
     * Each threshold is checked on its own, so a level-60 player unlocks skins 3 and 2 in one
     * call. Speed 30 unlocks skin 4, and best scores of 100k, 500k and 1M unlock skins 5, 8 and 9;
     * unlockSkin skips skins already owned.
     */
    public final void unlockAchievements() {
        int currentLevel = getCurrentLevel();
        int currentHighscore = getBestScore();
        int currentSpeed = getCurrentSpeed();
        int LEVEL_10 = 10;
        int LEVEL_50 = 50;
        int LEVEL_200 = 200;
        int LEVEL_400 = 400;
        int SPEED_30 = 30;
        int HIGHSCORE_100K = 100_000;
        int HIGHSCORE_500K = 500_000;
        int HIGHSCORE_1M = 1_000_000;
        if (currentLevel >= LEVEL_10) {
            this.unlockSkin(3);
        }
        if (currentLevel >= LEVEL_50) {
            this.unlockSkin(2);
        }
        if (currentLevel >= LEVEL_200) {
            this.unlockSkin(7);
        }
        if (currentLevel >= LEVEL_400) {
            this.unlockSkin(6);
        }
        if (currentSpeed >= SPEED_30) {
            this.unlockSkin(4);
        }
        if (currentHighscore >= HIGHSCORE_100K) {
            this.unlockSkin(5);
        }
        if (currentHighscore >= HIGHSCORE_500K) {
            this.unlockSkin(8);
        }
        if (currentHighscore >= HIGHSCORE_1M) {
            this.unlockSkin(9);
        }
    }

    public final int getCurrentFightType() {
        return getFightType(getCurrentLevel());
    }

    /**
     * Boss levels return the fight codes 7 (multiples of 45) or 8 (other multiples of 15). Levels
     * up to 3 return the level itself, and later levels return level * 8, so level 4 gives 32.
     */
    public final int getLevelReward() {
        int bossRewardPeriod = 45;
        int lootRewardPeriod = 15;
        int lvl = getCurrentLevel();
        if (lvl > 0 && lvl % bossRewardPeriod == 0) {
            return FIGHT_BIG_BOSS;
        } else if (lvl > 0 && lvl % lootRewardPeriod == 0) {
            return FIGHT_BOSS;
        } else {
            // result unused
            Math.round(lvl * 0.16666667f);
            int progressionFactorMult = 8;
            int scaledReward = lvl * progressionFactorMult;
            return lvl <= 3 ? lvl : scaledReward;
        }
    }

    /**
     * Returns a coins-and-second-amount pair. The coins product is fixed at 100 and 100. The pack
     * gives max(level * 500, 100000) coins and 20 hearts, so level 300 gets 150000, and unknown
     * ids give zeros.
     */
    public final int[] getProductAmounts(String productId) {
        int coinsPerLevel = 500;

        switch (productId) {
            case PRODUCT_ID_COINS:
                return new int[]{PRODUCT_COINS_AMOUNT, 100};

            case PRODUCT_ID_COINS_HEARTS_PACK:
                int reward = getCurrentLevel() * coinsPerLevel;

                return new int[]{Math.max(reward, 100_000), PRODUCT_HEARTS_BASE_AMOUNT};

            default:
                return new int[]{0, 0};
        }
    }

    /**
     * Adds to the stored coin total, then touches Play Games and logs earn_virtual_currency with
     * the amount to Firebase Analytics and to the second logger. The context is cast to Activity
     * and its application context is used, so it must be a non-null Activity.
     */
    public final void addCoins(int amount) {
        Context c = this.context;
        SharedPreferences pref = getUserPreferences(c);
        if (pref != null) {
            SharedPreferences.Editor ed = pref.edit();
            if (ed != null) {
                ed.putInt(KEY_CURRENT_COINS, pref.getInt(KEY_CURRENT_COINS, 0) + amount);
                ed.apply();
            }
        }
        PlayGamesProfileSync playGames = PlayGamesProfileSync.getInstance((Activity) c);
        if (playGames.activityRef != null && playGames.activityRef.get() != null) {
            Activity activity = (Activity) playGames.activityRef.get();
            activity.getString(R.string.event_coins_earned);
        }

        Context applicationContext = c.getApplicationContext();
        TaggedDispatcher dispatcher = new TaggedDispatcher(applicationContext);
        Bundle bundle = CommonUtils.bundleOf("virtual_currency_name", "Coins");
        bundle.putDouble("value", amount);

        ((FirebaseAnalytics) dispatcher.primary).measurement.logEvent(bundle, null, "earn_virtual_currency", false);

        ((EventLogger) dispatcher.secondary).log("event=".concat("earn_virtual_currency"));

    }

    public final void addHearts(int amount) {
        Context c = this.context;
        SharedPreferences pref = getUserPreferences(c);
        if (pref != null) {
            SharedPreferences.Editor ed = pref.edit();
            if (ed != null) {
                // A missing hearts key starts from the default of 3, so a first add of 2 stores 5.
                ed.putInt(KEY_CURRENT_HEARTS, pref.getInt(KEY_CURRENT_HEARTS, DEFAULT_HEARTS) + amount);
                ed.apply();
            }
        }
        PlayGamesProfileSync playGames = PlayGamesProfileSync.getInstance((Activity) c);
        if (playGames.activityRef != null && playGames.activityRef.get() != null) {
            Activity activity = (Activity) playGames.activityRef.get();
            activity.getString(R.string.event_hearts_earned);
        }
    }

    /**
     * Expects control 1..4 and reads the reconciled step count, or 0 when no file is available.
     */
    public final int getUpgradeSteps(int control) {
        checkUpgradeControl(control);
        SharedPreferences pref = getMigratedPreferences();
        return pref != null ? pref.getInt(upgradeStepKeys[control - 1], 0) : 0;
    }

    /**
     * Cost of the single next step for this control at the current level.
     */
    public final int getUpgradeCost(int control) {
        return UpgradeMath.computeStepCost(control, getUpgradeSteps(control), getCurrentLevel());
    }

    public final int getUpgradeTotalCost(int control) {
        int upgradeSteps = getUpgradeSteps(control);
        // Steps left to reach the next multiple of five: 7 steps leaves 3 (steps 7, 8 and 9), and
        // 10 steps leaves a full pack of 5.
        int maxForCurrentPack = 5 - (Math.max(0, upgradeSteps) % 5);

        long cost = 0;
        for (int level = 0; level < maxForCurrentPack; ++level) {
            cost += UpgradeMath.computeStepCost(control, upgradeSteps + level, getCurrentLevel());
        }
        // The step costs are summed in long so that a large pack cannot overflow before
        // clampToInt.
        return UpgradeMath.clampToInt(cost);
    }


    public final void addUpgradeSteps(int control, int steps) {
        // For speed and power, each requested unit is five steps, so a count of 1 adds a whole
        // pack.
        if (control == 1 || control == 2) {
            steps = UpgradeMath.clampToInt((long) steps * 5L);
        }
        // Zero or negative counts, after scaling, change nothing.
        if (steps <= 0) return;
        synchronized (upgradeLock) {
            SharedPreferences pref = getMigratedPreferences();
            if (pref == null) return;
            int index = control - 1;
            // The reconciled count is read while upgradeLock is held; the nested lock taken inside
            // migrateUpgrades re-enters the same monitor instead of blocking.
            int currentSteps = getUpgradeSteps(control);
            int maxSteps = Integer.MAX_VALUE - upgradeBaseLevels[index];
            int newSteps = Math.min(maxSteps, UpgradeMath.clampToInt(
                    (long) currentSteps + steps));
            String allowanceKey = control <= 2
                    ? KEY_CURRENT_UPGRADE_COMBAT_ALLOWANCE
                    : KEY_CURRENT_UPGRADE_ECONOMY_ALLOWANCE;
            SharedPreferences.Editor editor = pref.edit().putInt(upgradeStepKeys[index], newSteps)
                    .putInt(upgradeKeys[index], UpgradeMath.computeUpgradeValue(
                            control, upgradeBaseLevels[index], newSteps));
            SharedPreferences allowancePrefs = getMigratedPreferences();
            // The allowance grows by the steps actually added after the cap, newSteps -
            // currentSteps: control 3 going from 4 to 6 steps adds 2 to the economy allowance.
            editor.putInt(allowanceKey, UpgradeMath.clampToInt(
                            (long) (allowancePrefs != null ? allowancePrefs.getInt(allowanceKey, 0) : 0) + newSteps - currentSteps))
                    .apply();
        }
    }


    /**
     * True for both ordinary and big boss levels.
     */
    public final boolean isBossFight() {
        int fightType = getCurrentFightType();
        return fightType == PlayerProgress.FIGHT_BOSS
                || fightType == PlayerProgress.FIGHT_BIG_BOSS;
    }

}
