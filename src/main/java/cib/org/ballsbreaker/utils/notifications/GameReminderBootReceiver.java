/*
 * On any broadcast it receives, clears the shared pause flag and schedules the chest, daily-bonus
 * and earnings reminders again through a new scheduler.
 */
package cib.org.ballsbreaker.utils.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.GameReminderScheduler;

public class GameReminderBootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        GameReminderScheduler scheduler = new GameReminderScheduler(context);
        GameReminderScheduler.remindersPaused = false;
        scheduler.scheduleChestReminder();
        scheduler.scheduleDailyReminder();
        scheduler.scheduleEarningsReminder();
    }
}
