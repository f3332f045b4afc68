/*
 * Handles a fired reminder alarm: it reads the reminder type from the intent, marks it shown, and
 * stops when reminders are paused, disabled for that type or notifications aren't allowed. If the
 * scheduler reports a later due time the alarm is re-armed; otherwise a type-specific branch
 * decides whether to post a notification. Each branch stores a marker in the scheduler's
 * preferences so the same chest earn time, unclaimed daily bonus or offline span is announced
 * once.
 */
package cib.org.ballsbreaker.utils.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cib.org.ballsbreaker.R;

import unnamed.Clock;
import unnamed.GameReminderScheduler;
import unnamed.PlayerProgress;

public class GameReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or missing extra yields 0, which the range check drops.
        int reminderType = intent != null ? intent.getIntExtra("reminder_type", 0) : 0;
        // 1 = chest, 2 = daily bonus, 3 = offline earnings
        if (reminderType < 1 || reminderType > 3) {
            return;
        }

        GameReminderScheduler scheduler = new GameReminderScheduler(context);
        // Marking happens before the pause and permission checks, so a suppressed alarm still
        // counts as shown.
        scheduler.markShown(reminderType);
        if (GameReminderScheduler.remindersPaused || !scheduler.isReminderEnabled(reminderType) || !scheduler.canNotify()) {
            return;
        }

        long now = System.currentTimeMillis();
        long nextTime = scheduler.getNextReminderTime(reminderType, now);
        // An alarm that fires early is re-armed for the computed time instead of notifying.
        if (nextTime > now) {
            scheduler.scheduleAt(reminderType, nextTime);
            return;
        }

        if (reminderType == 1) {
            SharedPreferences reminderPrefs = scheduler.preferences;
            long lastOfflineEarnTime = scheduler.progress.getLastOfflineEarnTime();
            // The chest needs a recorded offline-earn time at least 5 hours old (18,000,000 ms);
            // otherwise it is rescheduled.
            if (lastOfflineEarnTime <= 0L || System.currentTimeMillis() - lastOfflineEarnTime < 5L * 60L * 60L * 1000L) {
                scheduler.scheduleChestReminder();
                return;
            }
            // chest_sent_at holds the earn time already announced, so one earn time yields at most
            // one chest notification.
            if (reminderPrefs.getLong("chest_sent_at", 0L) != lastOfflineEarnTime) {
                scheduler.showNotification(
                        1,
                        R.string.notification_chest_title,
                        R.string.notification_chest_text
                );
                reminderPrefs.edit()
                        .putLong("chest_sent_at", lastOfflineEarnTime)
                        .apply();
            }
            return;
        }

        if (reminderType == 2) {
            PlayerProgress progress = scheduler.progress;
            SharedPreferences playerPrefs = progress.getUserPreferences(progress.context);
            int lastClaim = playerPrefs != null ? playerPrefs.getInt("daily_bonus_last_time", 0) : 0;
            // The bonus is available when the last claim's day index is before today's; missing
            // preferences count as day 0.
            boolean dailyAvailableToPlayer = lastClaim < Clock.getDayIndex();
            SharedPreferences reminderPrefs = scheduler.preferences;
            // Once claimed, the pending flag is cleared so the next available bonus can notify
            // again.
            if (!dailyAvailableToPlayer) {
                reminderPrefs.edit()
                        .remove("daily_pending")
                        .apply();
                scheduler.scheduleDailyReminder();
                return;
            }
            // daily_pending blocks repeat notifications while the bonus stays unclaimed.
            if (!reminderPrefs.getBoolean("daily_pending", false)) {
                    scheduler.showNotification(
                            2,
                            R.string.notification_daily_bonus_title,
                            R.string.notification_daily_bonus_text
                    );
                reminderPrefs.edit()
                        .putBoolean("daily_pending", true)
                        .apply();
            }
            return;
        }

        if (reminderType == 3) {
            PlayerProgress progress = scheduler.progress;
            // The coins are counted, not claimed, so the offline span stays open for the player.
            int coins = progress.claimOfflineEarnings(false);
            long lastOfflineStart = 0L;
            SharedPreferences earningsPreferences = progress.getMigratedPreferences();
            if (earningsPreferences != null) {
                // a stored reward keeps its span's start; an open span starts when the app stopped
                lastOfflineStart = earningsPreferences.getLong("pending_offline_earnings_reward_start", earningsPreferences.getLong("destroy_app_time", 0L));
            }
            int upgradeCost = progress.getUpgradeCost(4);
            // The threshold is the upgrade cost at index 4, never below 1 coin.
            int minimumNotificationCoins = Math.max(1, upgradeCost);
            SharedPreferences reminderPrefs = scheduler.preferences;
            long lastNotificationTime = reminderPrefs.getLong("earnings_last_notification_time", 0L);
            // at most one earnings notification per 24 hours
            if (coins < minimumNotificationCoins || lastOfflineStart <= 0L ||
                    System.currentTimeMillis() - lastNotificationTime < 86400000L ||
                    reminderPrefs.getLong("earnings_sent_start", 0L) == lastOfflineStart) {
                // E.g. 50 coins against an upgrade cost of 80 returns here without notifying.
                return;
            }
            scheduler.showNotification(
                    3,
                    R.string.notification_earnings_title,
                    R.string.notification_earnings_text
            );
            // Both markers go in one edit, so the announced span and the 24-hour window are
            // recorded together.
            reminderPrefs.edit()
                    .putLong("earnings_sent_start", lastOfflineStart)
                    .putLong("earnings_last_notification_time", System.currentTimeMillis())
                    .apply();
        }
    }
}
