/*
 * Runs one of three end-of-level actions, chosen by an integer type, with the target object cast
 * to whatever that type expects. Type 0 returns the main activity to its menu state. On a
 * completed level it also advances the saved level, submits it to a leaderboard, requests
 * milestone achievements and logs analytics events. It then records the player's stats, requests a
 * profile sync, and either opens the skin dialog at once or hands off to a runnable posted 450 ms
 * later. Type 1 passes the two flags to a receiver, and any other type passes them to a
 * dispatcher's wake-lock update.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * All four values are fixed at construction, so an instance can be kept and run later, as the
 * delayed branch does by passing itself to another runnable.
 */
public final class LevelEndTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the default case.
     */
    public final int type;
    /**
     * Cast differently per type: the main activity for 0, a flags receiver for 1, and a dispatcher
     * holder otherwise. A target of the wrong class throws ClassCastException in run.
     */
    public final Object target;
    /**
     * For type 0 this decides whether progress is saved and reported; for other types it is only
     * forwarded as the first argument.
     */
    public final boolean levelCompleted;
    /**
     * For type 0 this chooses between opening the skin dialog now or deferring; for other types it
     * is the second forwarded argument.
     */
    public final boolean delayed;

    public LevelEndTask(int type, Object target, boolean levelCompleted, boolean delayed) {
        this.type = type;
        this.target = target;
        this.levelCompleted = levelCompleted;
        this.delayed = delayed;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MainActivity manager = (MainActivity) target;
                boolean levelCompleted = this.levelCompleted;
                boolean delayed = this.delayed;
                // Resets the activity to its idle state first, clearing progress and the
                // protection flag whether or not the level was completed.
                manager.animateGameplayFocus(false);
                manager.showButtons();
                manager.progress = 0;
                manager.isProtected = false;
                // Only a completed level touches saved progress, leaderboards, achievements and
                // level analytics; a failed level goes straight to the stat tracking below.
                if (levelCompleted) {
                    PlayerProgress progressHelper = manager.gameHelper;
                    Context context = progressHelper.context;
                    SharedPreferences preferences = progressHelper.getUserPreferences(context);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        if (editor != null) {
                            // The stored level defaults to 1 when absent, so a first completion
                            // writes 2, and a stored 7 becomes 8. If the preferences or editor are
                            // null, the increment is skipped silently; apply commits to memory at
                            // once and writes to disk asynchronously.
                            editor.putInt("current_level", preferences.getInt("current_level", 1) + 1);
                            editor.apply();
                        }
                    }
                    PlayGamesProfileSync playGamesProfileSync = PlayGamesProfileSync.getInstance((Activity) context);
                    int level = progressHelper.getCurrentLevel();

                    // Leaderboard and achievement requests happen only when sync is enabled, while
                    // the analytics below are logged either way. Each activityRef.get() result is
                    // dereferenced directly, so the referenced activity must still be present.
                    if (playGamesProfileSync.isSyncEnabled()) {
                        ((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.event_level);
                        Activity leaderboardActivity = (Activity) playGamesProfileSync.activityRef.get();
                        GamesClients leaderboards = GamesClients.leaderboards();
                        String leaderboardId = ((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.leaderboard_best_level);
                        // The score submitted is the level number itself.
                        ScoreEntry scoreEntry = new ScoreEntry(leaderboardId, level);

                        leaderboards.submitScore(scoreEntry);
                        // The milestone checks are separate ifs, not else-ifs, so every threshold
                        // at or below the level fires on each completion. At level 12, unlock
                        // requests for both the 3 and 10 achievements are sent, and two
                        // unlock_achievement events are logged.
                        if (level >= 3) {
                            Activity achievementActivity = (Activity) playGamesProfileSync.activityRef.get();
                            GamesClients.achievements().unlock(((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_complete_the_first_3_levels));
                            // Each milestone sets the release version user property, logs
                            // unlock_achievement through the measurement client with the
                            // achievement id in a bundle, and mirrors a text line to the event
                            // logger.
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(((Context) playGamesProfileSync.activityRef.get()).getApplicationContext().getApplicationContext());
                            analytics.setUserProperty("release_version", "1.5.5");
                            EventLogger logger = EventLogger.getInstance();
                            MeasurementClient measurement = analytics.measurement;
                            String achievementId = ((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_complete_the_first_3_levels);
                            Bundle bundle = CommonUtils.bundleOf("achievement_id", achievementId);
                            measurement.logEvent(bundle, null, "unlock_achievement", false);
                            logger.log("event=unlock_achievement");
                        }
                        if (level >= 10) {
                            Activity achievementActivity = (Activity) playGamesProfileSync.activityRef.get();
                            GamesClients.achievements().unlock(((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_10_levels));
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(((Context) playGamesProfileSync.activityRef.get()).getApplicationContext().getApplicationContext());
                            analytics.setUserProperty("release_version", "1.5.5");
                            EventLogger logger = EventLogger.getInstance();
                            MeasurementClient measurement = analytics.measurement;
                            String achievementId = ((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_10_levels);
                            Bundle bundle = CommonUtils.bundleOf("achievement_id", achievementId);
                            measurement.logEvent(bundle, null, "unlock_achievement", false);
                            logger.log("event=unlock_achievement");
                        }
                        if (level >= 20) {
                            Activity achievementActivity = (Activity) playGamesProfileSync.activityRef.get();
                            GamesClients.achievements().unlock(((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_20_levels));
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(((Context) playGamesProfileSync.activityRef.get()).getApplicationContext().getApplicationContext());
                            analytics.setUserProperty("release_version", "1.5.5");
                            EventLogger logger = EventLogger.getInstance();
                            MeasurementClient measurement = analytics.measurement;
                            String achievementId = ((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_20_levels);
                            Bundle bundle = CommonUtils.bundleOf("achievement_id", achievementId);
                            measurement.logEvent(bundle, null, "unlock_achievement", false);
                            logger.log("event=unlock_achievement");
                        }
                        if (level >= 50) {
                            Activity achievementActivity = (Activity) playGamesProfileSync.activityRef.get();
                            GamesClients.achievements().unlock(((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_50_levels));
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(((Context) playGamesProfileSync.activityRef.get()).getApplicationContext().getApplicationContext());
                            analytics.setUserProperty("release_version", "1.5.5");
                            EventLogger logger = EventLogger.getInstance();
                            MeasurementClient measurement = analytics.measurement;
                            String achievementId = ((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_50_levels);
                            Bundle bundle = CommonUtils.bundleOf("achievement_id", achievementId);
                            measurement.logEvent(bundle, null, "unlock_achievement", false);
                            logger.log("event=unlock_achievement");
                        }
                        // Highest threshold: any level of 100 or more triggers all five unlock
                        // requests in a single run.
                        if (level >= 100) {
                            Activity achievementActivity = (Activity) playGamesProfileSync.activityRef.get();
                            GamesClients.achievements().unlock(((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_100_levels));
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(((Context) playGamesProfileSync.activityRef.get()).getApplicationContext().getApplicationContext());
                            analytics.setUserProperty("release_version", "1.5.5");
                            EventLogger logger = EventLogger.getInstance();
                            MeasurementClient measurement = analytics.measurement;
                            String achievementId = ((Activity) playGamesProfileSync.activityRef.get()).getString(R.string.achievement_finish_the_first_100_levels);
                            Bundle bundle = CommonUtils.bundleOf("achievement_id", achievementId);
                            measurement.logEvent(bundle, null, "unlock_achievement", false);
                            logger.log("event=unlock_achievement");
                        }
                    }
                    // Runs for every completed level, even when sync is disabled.
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context.getApplicationContext().getApplicationContext());
                    analytics.setUserProperty("release_version", "1.5.5");

                    MeasurementClient measurement = analytics.measurement;
                    EventLogger logger = EventLogger.getInstance();
                    // Both events below use this one value, once as a "Level N" string and once as
                    // a long. With l = 5, the first bundle holds "Level 5" and the second the
                    // number 5.
                    int l = progressHelper.getCurrentLevel();
                    Bundle bundle = new Bundle();
                    bundle.putString("level_name", "Level " + l);
                    measurement.logEvent(bundle, null, "level_end", false);
                    logger.log("event=level_end");
                    // A fresh bundle keeps level_name out of the level_up event.
                    bundle = new Bundle();
                    bundle.putLong("level", l);
                    measurement.logEvent(bundle, null, "level_up", false);
                    logger.log("event=level_up");
                }
                // From here on, code runs for completed and failed levels alike, copying the
                // current level back into the activity field.
                manager.level = manager.gameHelper.getCurrentLevel();
                // Each stat is tracked as a string key-value pair against the activity.
                StoreTracker.track(manager, "level", String.valueOf(manager.gameHelper.getCurrentLevel()));
                StoreTracker.track(manager, "coins", String.valueOf(manager.gameHelper.getCoins()));
                StoreTracker.track(manager, "speed", String.valueOf(manager.gameHelper.getCurrentSpeed()));

                SharedPreferences preferences = manager.gameHelper.getMigratedPreferences();
                // Power falls back to 2 when the migrated preferences are null or lack the key.
                StoreTracker.track(manager, "power", String.valueOf(preferences != null ? preferences.getInt("current_power", 2) : 2));
                StoreTracker.track(manager, "hearts", String.valueOf(manager.gameHelper.getHearts()));

                // Called here without checking isSyncEnabled, on every end of a level.
                PlayGamesProfileSync.getInstance(manager).syncNow();

                manager.preStartAnimation();
                MusicPlayer m = manager.musicPlayer;
                // Switches the player to 1 only when its state is 2; any other state is left
                // unchanged.
                if (m.state == 2) {
                    m.switchTo(1);
                }
                // The delayed path posts a dispatch runnable with code 19, carrying this task, on
                // the main looper after 450 ms. The other path opens the skin dialog immediately
                // on the current thread.
                if (delayed) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(19, this), 450);
                } else {
                    manager.openNewSkinDialogIfNeed();
                }
                break;
            case 1:
                FlagsReceiver receiver = (FlagsReceiver) target;
                // Forwards both flags unchanged, in constructor order.
                receiver.apply(this.levelCompleted, this.delayed);
                break;
            default:
                // Any type other than 0 or 1 lands here; the holder's dispatcher field is cast
                // before the two flags are passed to the wake-lock update.
                TaggedDispatcher dispatcher = (TaggedDispatcher) ((DispatcherHolder) target).dispatcher;
                dispatcher.updateWakeLock(this.levelCompleted, this.delayed);
        }
    }

}
