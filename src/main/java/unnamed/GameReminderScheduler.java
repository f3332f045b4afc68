/*
 * Keeps one alarm per reminder kind, both in the game_reminders preferences and in AlarmManager.
 * Each schedule method works out a wall-clock time from the player's progress and hands it to
 * scheduleAt. scheduleAt stores the time under reminder_at_<kind> and arms a broadcast to
 * GameReminderReceiver that carries the kind. isReminderEnabled checks the same reminder_<kind>
 * channel id that showNotification creates and posts on.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.utils.notifications.GameReminderReceiver;

import java.util.TimeZone;

/**
 * Arms the reminder alarms (1 chest, 2 daily bonus, 3 offline earnings) and posts their
 * notifications, one channel per kind so each kind can be turned off in the system settings.
 */
public final class GameReminderScheduler {
    /** True while the main screen is in front; a reminder that fires then shows nothing. */
    public static boolean remindersPaused;
    /**
     * Indexed by kind minus one, so ids must be 1 to 3; any other id in showNotification throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] CHANNEL_NAMES = {
            R.string.reminder_channel_chest, R.string.reminder_channel_daily_bonus, R.string.reminder_channel_earnings
    };
    public final Context context;
    public final SharedPreferences preferences;
    public final PlayerProgress progress;

    public GameReminderScheduler(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("game_reminders", 0);
        this.progress = new PlayerProgress(context);
    }

    public final void markShown(int type) {
        // Records when a kind fired, kept apart from the armed time in reminder_at_<kind>.
        this.preferences.edit().putLong("reminder_fired_at_" + type, System.currentTimeMillis()).apply();
    }

    public final boolean isReminderEnabled(int type) {
        return NotificationHelper.areNotificationsEnabled(this.context, "reminder_" + type);
    }

    public final boolean canNotify() {
        // Passes no channel id, unlike the per-kind check above.
        return NotificationHelper.areNotificationsEnabled(this.context, null);
    }

    /** The time the last alarm of this kind was armed for; now when none is stored. */
    public final long getNextReminderTime(int type, long now) {
        return this.preferences.getLong("reminder_at_" + type, now);
    }

    public final void scheduleAt(int type, long time) {
        this.preferences.edit().putLong("reminder_at_" + type, time).apply();
        Intent intent = new Intent(this.context, GameReminderReceiver.class).putExtra("reminder_type", type);
        // The kind doubles as the request code, so each kind has its own PendingIntent; arming a
        // kind again replaces its earlier alarm, and FLAG_UPDATE_CURRENT refreshes the extras.
        PendingIntent alarm = PendingIntent.getBroadcast(this.context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, alarm);
    }

    /** The chest opens again 5 hours after the last offline earning. */
    public final void scheduleChestReminder() {
        long lastOfflineEarnTime = this.progress.getLastOfflineEarnTime();
        if (lastOfflineEarnTime > 0L) {
            // 18000000 ms is 5 hours; with no stored earn time (0 or less) nothing is armed and
            // any earlier alarm is left as it was.
            scheduleAt(1, lastOfflineEarnTime + 18000000L);
        }
    }

    /**
     * At 10:00 of the next day, when a new daily bonus is waiting. Once today's bonus is claimed,
     * the next one may be announced again.
     */
    public final void scheduleDailyReminder() {
        SharedPreferences playerPrefs = this.progress.getUserPreferences(this.context);
        // A claim day at or after today's day index clears daily_pending; when the player
        // preferences are null, the flag is kept.
        if (playerPrefs != null && playerPrefs.getInt("daily_bonus_last_time", 0) >= Clock.getDayIndex()) {
            this.preferences.edit().remove("daily_pending").apply();
        }
        long now = System.currentTimeMillis();
        // (day + 1) × 86400000 ms is a whole number of days; the zone offset taken at now is
        // subtracted and 36000000 ms (10 h) is added. With an offset of +3600000 (1 h), the alarm
        // lands 9 hours after that day boundary. The offset is measured at now, not at the target
        // time.
        scheduleAt(2, (Clock.getDayIndex() + 1L) * 86400000L - TimeZone.getDefault().getOffset(now) + 36000000L);
    }

    /**
     * When the offline earnings (one rate per ten minutes, at most 24 hours) reach the offline
     * upgrade's cost, but not within 24 hours of the last earnings reminder.
     */
    public final void scheduleEarningsReminder() {
        SharedPreferences playerPrefs = this.progress.getMigratedPreferences();
        long start = playerPrefs != null ? playerPrefs.getLong("destroy_app_time", 0L) : 0L;
        // With no stored destroy_app_time, no earnings alarm is armed.
        if (start <= 0L) {
            return;
        }
        // The rate is at least 1, so the division below never divides by zero; it is 3 when unset.
        long rate = Math.max(1, playerPrefs.getInt("current_offline_earnings", 3));
        // Ceiling of cost / rate in ten-minute intervals, clamped to 1..144 (144 × 10 min = 24 h).
        // For example, cost 100 at rate 3 gives (100 + 2) / 3 = 34 intervals, 340 minutes.
        long intervals = Math.min(144L, Math.max(1L, (Math.max(1, this.progress.getUpgradeCost(4)) + rate - 1L) / rate));
        // 600000 ms is ten minutes; the later of that moment and 24 h after the last earnings
        // notification wins. With no notification stored, the second term is only 86400000.
        scheduleAt(3, Math.max(start + intervals * 600000L, this.preferences.getLong("earnings_last_notification_time", 0L) + 86400000L));
    }

    /** Posts the reminder; a tap opens the game. */
    public final void showNotification(int id, int titleRes, int textRes) {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "reminder_" + id;
        // Creating a channel that already exists only updates its name, so the user's settings for
        // that channel are kept.
        manager.createNotificationChannel(new NotificationChannel(channelId, this.context.getString(CHANNEL_NAMES[id - 1]), NotificationManager.IMPORTANCE_DEFAULT));
        Intent launch = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
        Notification notification = new Notification.Builder(this.context, channelId)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(this.context.getString(titleRes))
                .setContentText(this.context.getString(textRes))
                .setContentIntent(PendingIntent.getActivity(this.context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        // The kind is also the notification id, so a new reminder of a kind replaces the one still
        // showing.
        manager.notify(id, notification);
    }
}
