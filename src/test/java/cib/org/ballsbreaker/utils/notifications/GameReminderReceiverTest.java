/*
 * Robolectric tests of GameReminderReceiver's three reminder types (1 chest, 2 daily bonus, 3
 * offline earnings) and of GameReminderBootReceiver. Each test writes the player's progress
 * preferences and fires the receiver with a reminder_type extra. It then checks three things: the
 * posted notifications, the game_reminders preferences that record what was already sent, and the
 * alarms left with AlarmManager for the next check.
 */
package cib.org.ballsbreaker.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.Clock;
import unnamed.GameReminderScheduler;
import unnamed.PlayerProgress;

@RunWith(RobolectricTestRunner.class)
public class GameReminderReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Read once per test instance. JUnit creates a new instance for each test, so each test has
     * its own reference time.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void inBackground() {
        // The static pause flag would otherwise carry over from a test that sets it.
        GameReminderScheduler.remindersPaused = false;
    }

    private SharedPreferences player() {
        // The progress preferences the receiver checks, opened the same way PlayerProgress opens
        // them.
        return new PlayerProgress(app).getUserPreferences(app);
    }

    private SharedPreferences reminders() {
        return app.getSharedPreferences("game_reminders", 0);
    }

    private void fire(int type) {
        // The receiver is called directly, as the alarm would call it, with an intent that only
        // carries the type.
        new GameReminderReceiver().onReceive(app, new Intent().putExtra("reminder_type", type));
    }

    private int posted() {
        return shadowOf(notifications).getAllNotifications().size();
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(int type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Matches on the type inside each alarm's PendingIntent. Returns null when no alarm is
            // set for that type.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("reminder_type", 0) == type) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void chestReminderComesOncePerOpeningAndWaitsForTheChest() {
        // 6 × 3,600,000 ms is six hours since the chest opened, past the five-hour wait, so the
        // reminder is due.
        long opened = now - 6 * 3600000L;
        player().edit().putLong("last_offline_earn", opened).commit();
        fire(1);
        assertNotNull(shadowOf(notifications).getNotification(1));
        // The sent mark is the opening time itself, so a second firing for the same opening posts
        // nothing.
        assertEquals(opened, reminders().getLong("chest_sent_at", 0L));
        notifications.cancelAll();
        fire(1);
        assertEquals(0, posted());

        // opened an hour ago: not due, armed for five hours after the opening
        player().edit().putLong("last_offline_earn", now - 3600000L).commit();
        fire(1);
        assertEquals(0, posted());
        // Trigger = opening + 18,000,000 ms, which here is now plus four hours.
        assertEquals(now - 3600000L + 18000000L, alarm(1).triggerAtTime);
        // an alarm that goes off before its time is armed again for that time
        fire(1);
        assertEquals(0, posted());
        assertEquals(now - 3600000L + 18000000L, alarm(1).triggerAtTime);
    }

    @Test
    public void dailyReminderComesOnceWhileTheBonusWaitsAndAgainAfterAClaim() {
        int today = Clock.getDayIndex();
        // The last claim was yesterday, so today's bonus is waiting. Notification 2 is posted and
        // daily_pending marks it as sent.
        player().edit().putInt("daily_bonus_last_time", today - 1).commit();
        fire(2);
        assertNotNull(shadowOf(notifications).getNotification(2));
        assertTrue(reminders().getBoolean("daily_pending", false));
        notifications.cancelAll();
        fire(2);
        assertEquals(0, posted());

        // A claim made today clears the mark and sets the next check for 10 o'clock local time,
        // within two days (172,800,000 ms).
        player().edit().putInt("daily_bonus_last_time", today).commit();
        fire(2);
        assertEquals(0, posted());
        assertFalse(reminders().contains("daily_pending"));
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarm(2).triggerAtTime);
        assertEquals(10, next.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm(2).triggerAtTime > now && alarm(2).triggerAtTime < now + 2 * 86400000L);
    }

    @Test
    public void earningsReminderComesOncePerPeriodAndOncePerDay() {
        // Earnings equal to the upgrade cost at index 4, but at least 1, are enough for the
        // reminder to post.
        int cost = Math.max(1, new PlayerProgress(app).getUpgradeCost(4));
        long start = now - 3 * 3600000L;
        player().edit().putBoolean("offline_earnings_accrual_active", true).putLong("destroy_app_time", start)
                .putInt("current_offline_earnings", cost).commit();
        fire(3);
        assertNotNull(shadowOf(notifications).getNotification(3));
        // The sent mark is the period's start time, so one period yields at most one reminder.
        assertEquals(start, reminders().getLong("earnings_sent_start", 0L));
        // the reminder only counts the coins: the span stays open until the player comes back
        assertTrue(player().getBoolean("offline_earnings_accrual_active", false));
        assertFalse(player().contains("pending_offline_earnings_reward"));
        notifications.cancelAll();
        fire(3);
        assertEquals(0, posted());

        // the reward was collected and a new period began, but a day has not passed
        player().edit().remove("pending_offline_earnings_reward").remove("pending_offline_earnings_reward_start")
                .putBoolean("offline_earnings_accrual_active", true).putLong("destroy_app_time", now - 3600000L).commit();
        fire(3);
        assertEquals(0, posted());
    }

    @Test
    public void nothingIsPostedWhenPausedDisabledNotAllowedOrUnknown() {
        // Each firing below would post the daily reminder if something did not block it. The
        // blocks, in order, are the pause flag, notifications disabled for the app, an intent with
        // no type, the unknown type 4, and a reminder_2 channel at IMPORTANCE_NONE.
        player().edit().putInt("daily_bonus_last_time", Clock.getDayIndex() - 1).commit();
        GameReminderScheduler.remindersPaused = true;
        fire(2);
        GameReminderScheduler.remindersPaused = false;
        shadowOf(notifications).setNotificationsEnabled(false);
        fire(2);
        shadowOf(notifications).setNotificationsEnabled(true);
        new GameReminderReceiver().onReceive(app, new Intent());
        fire(4);
        notifications.createNotificationChannel(new NotificationChannel("reminder_2", "Daily bonus", NotificationManager.IMPORTANCE_NONE));
        fire(2);
        assertEquals(0, posted());
        // No blocked attempt marks the bonus as sent, so a later firing that is not blocked can
        // still post it.
        assertFalse(reminders().contains("daily_pending"));
    }

    @Test
    public void bootArmsAllThreeReminders() {
        // Gives the chest and earnings reminders something to wait for; the daily reminder needs
        // no setup here.
        player().edit().putLong("last_offline_earn", now - 3600000L).putBoolean("offline_earnings_accrual_active", true)
                .putLong("destroy_app_time", now - 600000L).commit();
        GameReminderScheduler.remindersPaused = true;
        // The boot broadcast clears the pause flag and arms an alarm for each type.
        new GameReminderBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFalse(GameReminderScheduler.remindersPaused);
        Set<Integer> armed = new HashSet<>();
        for (int type = 1; type <= 3; type++) {
            // An alarm counts if it exists and triggers later than one hour before now.
            if (alarm(type) != null && alarm(type).triggerAtTime > now - 3600000L) {
                armed.add(type);
            }
        }
        assertEquals(Set.of(1, 2, 3), armed);
    }
}
