/*
 * Exercises the main game screen end to end under Robolectric, seeding the "user_data" and
 * "ball_breaker_settings" preferences and then reading back views, stored values and shadow state.
 * Frames are paused and time is moved on in 16 ms steps, so animations, ad loads and posted
 * callbacks run in a set order. Tests cover the dashboard counters, buying upgrades and the
 * rewarded-ad offer, the gift chest, offline earnings then the daily bonus, skins, the rate
 * prompt, signing in and out, update restart, back navigation, sound and vibration, and the
 * reminders armed on leaving.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Frames wait for the clock, so the dashboard's endless pulses do not keep the looper busy. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private SharedPreferences user() {
        // Mode 0 is the private mode; the same file is read by the activity, so edits here are
        // seen after launch.
        return context.getSharedPreferences("user_data", 0);
    }

    private SharedPreferences settings() {
        return context.getSharedPreferences("ball_breaker_settings", 0);
    }

    /** Launches the main screen with today's daily bonus already taken, unless a test set it. */
    private MainActivity launch() {
        if (!user().contains("daily_bonus_last_time")) {
            // The key is written only when absent, so a test can seed its own value and have the
            // daily bonus dialog appear.
            user().edit().putInt("daily_bonus_last_time", Clock.getDayIndex()).commit();
        }
        // Focus is given after the first idle, and time is moved on again so work that waits for
        // window focus also runs before the test goes on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        controller.windowFocusChanged(true);
        idle(100);
        return controller.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Moves the clock on frame by frame, so that frame-driven animations run their course. */
    private static void idle(long millis) {
        // Each pass moves 16 ms, so idle(100) makes seven passes (0 to 96) and moves 112 ms, while
        // idle(6000) makes exactly 375 passes.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void dashboardShowsSavedProgressAndTabsSwitch() {
        user().edit().putInt("current_coins", 250).putInt("current_hearts", 4).putInt("current_level", 3).commit();
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        assertEquals("250", text(root, R.id.coinsCountTxt));
        assertEquals("4", text(root, R.id.heartCountTxt));
        assertEquals("Level 3", text(root, R.id.levelCountTxt));
        // Switching to the power tab is seen through the upgrade label, which then starts with
        // "Damage".
        activity.findViewById(R.id.powerBtn).performClick();
        assertTrue(text(root, R.id.upgradeLevelTxt).startsWith("Damage"));
    }

    @Test
    public void buyingAStepTakesCoinsAndTheRewardedOfferGrantsOneStep() {
        user().edit().putInt("current_level", 2).putInt("current_coins", 100).commit();
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        // At level 2 with 100 coins the step costs 20, so one purchase leaves 80 coins and one
        // fire-rate step, and plays the buy sound.
        assertEquals("20", text(root, R.id.priceTxt));
        activity.findViewById(R.id.buyBtn).performClick();
        assertEquals(80, user().getInt("current_coins", 0));
        assertEquals(1, user().getInt("current_fire_rate_steps", 0));
        assertTrue(shadowOf(activity.playSounds.soundPool).wasResourcePlayed(R.raw.buy));

        // Too few coins and no ad loaded yet: refused.
        user().edit().putInt("current_coins", 5).commit();
        // Called directly so the purchase controls are set up again after the coin balance was
        // edited behind the activity.
        activity.initializeSpecificationsControls(1);
        activity.findViewById(R.id.buyBtn).performClick();
        // With 5 coins the click leaves the step count at 1, because no ad has loaded yet to stand
        // in for payment.
        assertEquals(1, user().getInt("current_fire_rate_steps", 0));

        idle(100);
        // After time moves on an ad is ready and the price label turns into the watch-ad offer.
        assertEquals(context.getString(R.string.offline_bonus_watch_ad), text(root, R.id.priceTxt));
        // Backing out of the ad grants nothing; a new ad loads for the offer.
        activity.findViewById(R.id.buyBtn).performClick();
        ShadowDialog.getLatestDialog().cancel();
        idle(100);
        // Two idles give the cancelled ad time to close and a new one time to load before the next
        // click.
        idle(100);
        assertEquals(1, user().getInt("current_fire_rate_steps", 0));
        activity.findViewById(R.id.buyBtn).performClick();
        // Closing the ad through its close button counts as watched, so the step is granted and
        // the coins stay at 5.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(100);
        assertEquals(2, user().getInt("current_fire_rate_steps", 0));
        assertEquals(5, user().getInt("current_coins", 0));
        // Once per session: the price is back.
        assertEquals("26", text(root, R.id.priceTxt));
    }

    @Test
    public void giftChestPaysEveryFiveHoursAndCountsDown() {
        user().edit().putInt("current_coins", 10).commit();
        MainActivity activity = launch();
        PlayerProgress progress = new PlayerProgress(activity);
        // The assertion expects the gift to pay the larger of the offline rewards for arguments 1
        // and 2.
        int reward = Math.max(progress.getOfflineReward(1), progress.getOfflineReward(2));
        activity.findViewById(R.id.giftButton).performClick();
        assertEquals(10 + reward, user().getInt("current_coins", 0));
        // Six seconds pass so the countdown has started from five hours and reads "04:59:" then
        // the seconds.
        idle(6000);
        TextView timeTxt = activity.findViewById(R.id.timeTxt);
        assertEquals(View.VISIBLE, timeTxt.getVisibility());
        // The label text is passed as the failure message, so a wrong countdown shows its actual
        // value.
        assertTrue(timeTxt.getText().toString(), timeTxt.getText().toString().startsWith("04:59:"));
        // Opening again before five hours pays nothing.
        activity.findViewById(R.id.giftButton).performClick();
        assertEquals(10 + reward, user().getInt("current_coins", 0));
    }

    @Test
    public void offlineEarningsAreCollectedThenTheDailyBonusFollows() {
        // The bonus day 0 is long past and the app is shown as closed 95 minutes ago, so the
        // offline dialog offers 27 coins, or 54 with the video, and the daily bonus follows.
        user().edit().putInt("current_coins", 10).putInt("daily_bonus_last_time", 0).putBoolean("offline_earnings_accrual_active", true)
                .putLong("destroy_app_time", System.currentTimeMillis() - 95 * 60000L).commit();
        launch();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("27", text(offline.getWindow().getDecorView(), R.id.countTxt));
        assertEquals("54", text(offline.getWindow().getDecorView(), R.id.videoEarnTxt));
        offline.findViewById(R.id.collectBtn).performClick();
        // Collecting adds 27 to the 10 seeded coins and clears the pending reward, so it cannot be
        // paid twice.
        assertEquals(37, user().getInt("current_coins", 0));
        assertEquals(0, user().getInt("pending_offline_earnings_reward", 0));

        Dialog daily = ShadowDialog.getLatestDialog();
        assertNotSame(offline, daily);
        daily.findViewById(R.id.collectBtn).performClick();
        // The daily bonus adds 100, from 37 to 137, and stamps today's day index so it is not
        // offered again today.
        assertEquals(137, user().getInt("current_coins", 0));
        assertEquals(Clock.getDayIndex(), user().getInt("daily_bonus_last_time", 0));
    }

    @Test
    public void watchingTheAdDoublesTheOfflineEarnings() {
        // Twenty-five minutes away with no coins; the assertion below expects 12 coins once the
        // video doubles the reward.
        user().edit().putInt("current_coins", 0).putBoolean("offline_earnings_accrual_active", true)
                .putLong("destroy_app_time", System.currentTimeMillis() - 25 * 60000L).commit();
        launch();
        Dialog offline = ShadowDialog.getLatestDialog();
        // Lets the rewarded ad load before the video button is pressed.
        idle(100);
        offline.findViewById(R.id.videoAdBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(100);
        assertEquals(12, user().getInt("current_coins", 0));
        // A watched video pays and closes the offline dialog too.
        assertFalse(offline.isShowing());
    }

    @Test
    public void newSkinDialogUsesTheUnlockedSkin() {
        // A stored value of 4 marks skin 4 as newly unlocked; using it selects that skin and
        // resets the marker to 0.
        user().edit().putInt("state_skin_dialog", 4).commit();
        MainActivity activity = launch();
        activity.openNewSkinDialogIfNeed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.useBtn).performClick();
        assertEquals(4, user().getInt("current_skin", 1));
        assertEquals(0, user().getInt("state_skin_dialog", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratePromptShowsAtMostWeeklyAndTheFallbackRates() {
        // The counter is read before launch, because launching itself asks for a review once.
        int launches = ReviewManager.getInstance(context).launches;
        MainActivity activity = launch();
        assertEquals(launches + 1, ReviewManager.getInstance(context).launches);
        activity.showRateAppDialog();
        // A second request in the same session does not launch another review.
        assertEquals(launches + 1, ReviewManager.getInstance(context).launches);

        // Shown directly, the fallback prompt stores "rate_app" and opens the store through an
        // ACTION_VIEW intent when rate is tapped.
        RatePrompt.showRatePromptDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.rateButton).performClick();
        assertTrue(settings().getBoolean("rate_app", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }

    @Test
    public void logInShowsTheAccountAndItsProgressAndLogOutGoesBack() {
        // Clears the shared sync instance, so each test starts signed out.
        PlayGamesProfileSync.instance = null;
        user().edit().putInt("current_coins", 7).commit();
        // The "u1" preferences hold the progress of account "u1"; its bonus day is today, so
        // switching to it opens no bonus dialog.
        context.getSharedPreferences("u1", 0).edit().putInt("current_coins", 900).putInt("current_level", 12)
                .putInt("daily_bonus_last_time", Clock.getDayIndex()).commit();
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.settingsBtn).performClick();
        assertEquals(context.getString(R.string.settings_login), text(root, R.id.btnLogout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnLogin).getVisibility());

        SignInService signIn = (SignInService) GameServices.signInClient().client;
        // The account is provided only for the login click and then cleared, so later sign-in
        // checks find none.
        signIn.accountSource.set(new GameAccount("u1", "Bob"));
        activity.findViewById(R.id.btnLogin).performClick();
        signIn.accountSource.set(null);
        assertEquals(context.getString(R.string.settings_account), text(root, R.id.btnLogout));
        assertEquals("Bob", text(root, R.id.txtUserNickname));
        assertEquals(View.GONE, activity.findViewById(R.id.btnLogin).getVisibility());
        // Coins and level now come from the account file, not from the 7 coins in "user_data".
        assertEquals("900", text(root, R.id.coinsCountTxt));
        assertEquals("Level 12", text(root, R.id.levelCountTxt));

        activity.findViewById(R.id.btnLogin_2).performClick();
        assertEquals(context.getString(R.string.settings_login), text(root, R.id.btnLogout));
        assertEquals(View.GONE, activity.findViewById(R.id.txtUserNickname).getVisibility());
        // Logging out shows the local progress again.
        assertEquals("7", text(root, R.id.coinsCountTxt));
    }

    @Test
    public void downloadedUpdateAsksToRestart() {
        launch();
        // Setting this install state on the update manager raises the restart dialog, and its
        // positive button completes the update.
        AppUpdateManager.getInstance().setInstallState(11);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.update_ready_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(AppUpdateManager.getInstance().updateCompleted);
    }

    @Test
    public void backClosesSettingsPausesPlayAndLeavesTheDashboard() {
        MainActivity activity = launch();
        activity.findViewById(R.id.settingsBtn).performClick();
        // Back first closes the open settings panel instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.settingsPanel).getVisibility());
        activity.findViewById(R.id.playBtn).performClick();
        // During play, back pauses the game and shows one pause fragment.
        activity.onBackPressed();
        assertEquals(DashboardActivity.GAME_PAUSE, activity.GameState);
        assertEquals(1, activity.fragments.fragments.size());
        activity.fragments.fragments.get(0).dismiss();
        // With the fragment dismissed and the state set back to the dashboard, back finishes the
        // activity.
        activity.GameState = DashboardActivity.GAME_DASHBOARD;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicSwitchesForPlayAndBombsVibrate() {
        MainActivity activity = launch();
        // The player's state changes from 1 on the dashboard to 2 once play starts.
        assertEquals(1, activity.musicPlayer.state);
        activity.findViewById(R.id.playBtn).performClick();
        assertEquals(2, activity.musicPlayer.state);
        // Hint 8 plays the explosion sound and vibrates for 80 ms.
        activity.handleWorldHint(8);
        assertTrue(shadowOf(activity.playSounds.soundPool).wasResourcePlayed(R.raw.explosion_2));
        assertEquals(80, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void leavingTheMainScreenArmsTheThreeReminders() {
        // A fresh offline-earn time is stored before launch, because the reminders are scheduled
        // from this value.
        user().edit().putLong("last_offline_earn", System.currentTimeMillis()).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        // Reminders stay paused while the screen is in front and are armed only when it is paused
        // and stopped.
        assertTrue(GameReminderScheduler.remindersPaused);
        controller.pause().stop();
        assertFalse(GameReminderScheduler.remindersPaused);
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Stopping the screen schedules exactly three alarms.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
    }
}
