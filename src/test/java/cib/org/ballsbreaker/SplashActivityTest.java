/*
 * Robolectric tests of SplashActivity's start-up paths: the age dialog, the one-time notification
 * permission request, profile sync with its retry button, the timed hand-off to MainActivity with
 * a single retry, and the recovery screen. Each test commits values to the settings preferences
 * before launch to choose a path. It then advances the paused main looper with idle, so delayed
 * steps run at exact, repeatable times.
 */
package cib.org.ballsbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GameAccount;
import unnamed.GameServices;
import unnamed.NotificationPermissionPrompt;
import unnamed.PlayGamesProfileSync;
import unnamed.SignInService;
import unnamed.SplashDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Tests write to this file before each launch to choose which start-up steps run. They commit
     * synchronously so the values are in place before setup() starts the activity.
     */
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("ball_breaker_settings", 0);

    /** Fails its first start of MainActivity, or every start when failAlways is set. */
    public static class FailingSplash extends SplashActivity {
        /**
         * Static so that it can be set before Robolectric builds the activity. It keeps its value
         * between tests, so each test that builds FailingSplash sets it first.
         */
        public static boolean failAlways;
        public int starts;

        @Override
        public void startActivity(Intent intent) {
            this.starts++;
            // The count goes up before the throw, so failed tries are counted too. With failAlways
            // false only call 1 throws; with it true, every call throws.
            if (failAlways || this.starts == 1) {
                throw new ActivityNotFoundException("not now");
            }
            super.startActivity(intent);
        }
    }

    @Before
    public void signedOutFreshProcess() {
        // These statics outlive a single test, so before each one they are reset to a signed-out
        // state with no sync object.
        PlayGamesProfileSync.instance = null;
        PlayGamesProfileSync.sharedInitDone = false;
        ((SignInService) GameServices.signInClient().client).accountSource.set(null);
    }

    private SplashActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // splash is on screen when this returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Moves the paused main-looper clock forward and runs every task that falls due within
        // that span.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void showsLoadingDotsThenOpensMainActivityAfterFourSeconds() {
        settings.edit().putBoolean("user_age_confirmed", true).commit();
        SplashActivity splash = launch();
        // The dots grow by one every 360 ms: one dot at 360 ms, two at 720 ms.
        idle(360);
        assertEquals(".", splash.loadingDots.getText().toString());
        idle(360);
        assertEquals("..", splash.loadingDots.getText().toString());

        // At 3720 ms nothing has started yet, and by 4120 ms MainActivity has. The hand-off
        // therefore falls between those two times, about four seconds in.
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(400);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The hand-off suppresses the transition animation and finishes the splash.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedStartIsRetriedOnceOnly() {
        settings.edit().putBoolean("user_age_confirmed", true).commit();
        FailingSplash.failAlways = false;
        FailingSplash splash = Robolectric.buildActivity(FailingSplash.class).setup().get();
        // By 4000 ms the first start has thrown and the splash stays open. Within 250 ms more a
        // second try succeeds and finishes it.
        idle(4000);
        assertFalse(splash.isFinishing());
        idle(250);
        assertEquals(2, splash.starts);
        assertTrue(splash.isFinishing());

        FailingSplash.failAlways = true;
        FailingSplash stuck = Robolectric.buildActivity(FailingSplash.class).setup().get();
        // When every start fails, 6000 ms bring only the two tries, and the splash is left open
        // rather than finished.
        idle(6000);
        assertEquals(2, stuck.starts);
        assertFalse(stuck.isFinishing());
    }

    @Test
    public void firstLaunchAsksTheAgeAndTakesOnlyAPositiveOne() {
        // The cleared settings make the splash ask for the age. The permission prompt is marked as
        // already requested so that it stays out of the way.
        settings.edit().clear().putBoolean("notification_permission_prompt_requested", true).commit();
        SplashActivity splash = launch();
        SplashDialog dialog = (SplashDialog) ShadowDialog.getLatestDialog();
        EditText age = dialog.findViewById(R.id.ageInput);
        // An age of 0 is refused: the dialog stays open, nothing is stored, and even after 5000 ms
        // no hand-off has started.
        age.setText("0");
        dialog.findViewById(R.id.ageConfirmButton).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(settings.contains("user_age"));
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 21 is accepted: the dialog closes, the age and the confirmed flag are both saved, and
        // the hand-off follows within 4000 ms.
        age.setText("21");
        dialog.findViewById(R.id.ageConfirmButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(21, settings.getInt("user_age", 0));
        assertTrue(settings.getBoolean("user_age_confirmed", false));
        idle(4000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A stored age without the confirmed flag is enough for the next launch to skip the
        // dialog. The reset makes a null latest dialog prove that none was shown.
        ShadowDialog.reset();
        settings.edit().clear().putInt("user_age", 30).commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void notificationPermissionIsAskedOnceAndItsAnswerTaken() {
        // A cleared file means the permission was never asked for. Within 100 ms the splash
        // requests POST_NOTIFICATIONS and saves a mark that it asked.
        settings.edit().clear().commit();
        SplashActivity splash = launch();
        idle(100);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(settings.getBoolean("notification_permission_prompt_requested", false));
        // 0 is PackageManager.PERMISSION_GRANTED, meaning the player allowed the permission.
        splash.onRequestPermissionsResult(NotificationPermissionPrompt.REQUEST_CODE, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{0});

        // The saved mark stops a second request on the next launch.
        SplashActivity again = launch();
        idle(100);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void profileSyncOffersRetryWhenSignedOutAndSyncsOnceSignedIn() throws Exception {
        // user_id names the per-player preferences file; the sync uploads the coins and update
        // time stored there.
        settings.edit().clear().putBoolean("user_age_confirmed", true).putString("user_id", "player").commit();
        SharedPreferences profile = RuntimeEnvironment.getApplication().getSharedPreferences("player", 0);
        profile.edit().clear().putInt("current_coins", 5).putLong("profile_updated_at", 1000L).commit();
        SplashActivity splash = launch();
        // While signed out the first sync attempt does not complete, so the splash shows the
        // syncing label and the retry button in place of the dots.
        assertEquals(splash.getString(R.string.splash_syncing_profile), splash.loadingLabel.getText().toString());
        assertEquals(View.VISIBLE, splash.profileRetryButton.getVisibility());
        assertEquals(View.GONE, splash.loadingDots.getVisibility());

        ((SignInService) GameServices.signInClient().client).accountSource.set(new GameAccount("player", "Player"));
        // After sign-in the click makes attempt 2 (the launch made attempt 1). That attempt
        // completes and swaps the retry button back for the dots.
        splash.profileRetryButton.performClick();
        PlayGamesProfileSync sync = PlayGamesProfileSync.instance;
        assertEquals(2, sync.syncAttempt);
        assertTrue(sync.syncCompleted);
        assertTrue(sync.isSyncEnabled());
        assertEquals(View.GONE, splash.profileRetryButton.getVisibility());
        assertEquals(View.VISIBLE, splash.loadingDots.getVisibility());
        // The uploaded profile is written as JSON to this saved-game file, with each preference
        // stored along with its type and value.
        File saved = new File(splash.getFilesDir(), "saved_game_29");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("\"current_coins\":{\"type\":\"int\",\"value\":5}"));

        // The delayed retry loads the saved game again and uploads the newer local profile.
        profile.edit().putInt("current_coins", 9).putLong("profile_updated_at", 2000L).commit();
        sync.scheduleRetry();
        // 1000 ms of looper time lets the delayed retry run. The file then holds 9, because the
        // local update time of 2000 is newer than 1000.
        idle(1000);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("\"current_coins\":{\"type\":\"int\",\"value\":9}"));
    }

    @Test
    public void recoveryScreenOpensGooglePlayOrExits() {
        settings.edit().putBoolean("user_age_confirmed", true).commit();
        SplashActivity splash = launch();
        // The recovery screen replaces the content view. Its children are found by position: index
        // 2 is the store button and index 3 is the exit button.
        splash.showRecoveryScreen(new RuntimeException("settings_account_icon is unavailable"));
        LinearLayout screen = (LinearLayout) ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The store button sends a plain ACTION_VIEW intent. 5000 ms later nothing else has
        // started, so the timed hand-off no longer fires once this screen is up.
        screen.getChildAt(2).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=cib.org.ballsbreaker", store.getDataString());
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The exit button finishes the splash.
        screen.getChildAt(3).performClick();
        assertTrue(splash.isFinishing());
    }
}
