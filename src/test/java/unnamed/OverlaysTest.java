/*
 * Checks the overlays shown over a running level: pause, game over with its heart and video
 * revives, level completed with its reward, and the work done when a level ends. setUp fixes the
 * stored level, hearts and coins, starts a level and stops the engine, so that only the overlays
 * and their animations move as idle() steps the clock. Each test opens an overlay through the
 * activity, clicks its views or sends back, then reads the top fragment, the game state, the
 * engine's running flag and the stored values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences user;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Frames come only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Both static instances are cleared so each test starts with fresh ones.
        PlayGamesProfileSync.instance = null;
        FirebaseAnalytics.instance = null;
        user = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Level 7, two hearts and 100 coins are the starting values the tests count from: 2 hearts
        // to 1, level 7 to 8, coins to 100 plus the bonus. Today's day index is stored as the last
        // daily bonus time.
        user.edit().putInt("current_level", 7).putInt("current_hearts", 2).putInt("current_coins", 100)
                .putInt("daily_bonus_last_time", Clock.getDayIndex()).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        // A level is in play, held still so that only the overlays move.
        activity.findViewById(R.id.playBtn).performClick();
        idle(100);
        // The engine stays still, so nothing in the game can end the level or the run during a
        // test.
        activity.gameSessionController.setRunning(false);
    }

    /** Moves the clock on frame by frame, so that view animations run their course. */
    private void idle(long millis) {
        // Unlike a single long idle, each 16 ms step lets a frame and its animation step run.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private BaseFragment top() {
        // The last fragment is the one on top; null when no overlay is shown.
        return activity.fragments.fragments.isEmpty() ? null : activity.fragments.fragments.get(activity.fragments.fragments.size() - 1);
    }

    private void back() {
        // A down and then an up event, as a key press arrives, after 50 ms of frames.
        idle(50);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pauseButtonPausesAndContinueBackOrTapOutsideResumeAndHomeEndsTheGame() {
        // Three ways to leave the pause overlay: the continue button, 0 for the back key, and a
        // tap outside.
        int[] closers = {R.id.continueBtn, 0, R.id.outsideView};
        for (int closer : closers) {
            activity.findViewById(R.id.pauseBtn).performClick();
            PauseDialogFragment pause = (PauseDialogFragment) top();
            assertEquals(DashboardActivity.GAME_PAUSE, activity.GameState);
            assertFalse(activity.gameSessionController.isRunning());
            ViewGroup ad = pause.mView.findViewById(R.id.customAdContainer);
            // The pause overlay fills its ad container with one view and empties it when it
            // closes.
            assertEquals(1, ad.getChildCount());
            if (closer == 0) {
                back();
            } else {
                pause.mView.findViewById(closer).performClick();
            }
            assertNull(top());
            assertEquals(0, ad.getChildCount());
            assertEquals(DashboardActivity.GAME_PLAY, activity.GameState);
            assertTrue(activity.gameSessionController.isRunning());
        }

        activity.findViewById(R.id.pauseBtn).performClick();
        // Home from pause closes the overlay and goes back to the dashboard with the engine still
        // stopped.
        top().mView.findViewById(R.id.homeBtn).performClick();
        assertNull(top());
        assertEquals(DashboardActivity.GAME_DASHBOARD, activity.GameState);
        assertFalse(activity.gameSessionController.isRunning());
    }

    @Test
    public void pauseHidesTheAdCardWhenAdsAreRemoved() {
        // With ads set to true in these preferences the pause overlay hides its ad card.
        PlayGamesAuth.getPreferences(context).edit().putBoolean("ads", true).commit();
        activity.findViewById(R.id.pauseBtn).performClick();
        assertEquals(View.GONE, top().mView.findViewById(R.id.cardAdContainer).getVisibility());
    }

    @Test
    public void gameOverShowsHeartsAndRevivesWithAHeartUnderAShield() {
        activity.showEndGameDialog();
        View view = top().mView;
        assertEquals(context.getString(R.string.dialog_hearts_count, "2"), ((TextView) view.findViewById(R.id.heartsCountTxt)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.lifeContainer).getVisibility());
        // Retry is hidden at first and shown after 2 s of frames.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.retryBtn).getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, view.findViewById(R.id.retryBtn).getVisibility());

        // Using a heart takes the stored hearts from 2 to 1 and resumes play under a shield of
        // about 3 s.
        view.findViewById(R.id.useLifeBtn).performClick();
        idle(600);
        assertNull(top());
        assertEquals(1, user.getInt("current_hearts", 3));
        assertEquals(DashboardActivity.GAME_PLAY, activity.GameState);
        assertTrue(activity.gameSessionController.isRunning());
        assertTrue(activity.gameSessionController.shieldActive);
        assertEquals(3f, activity.gameSessionController.shieldTime, 0.1f);
    }

    @Test
    public void gameOverRevivesAfterTheRewardedVideoWithoutSpendingAHeart() {
        activity.showEndGameDialog();
        idle(50);
        top().mView.findViewById(R.id.videoAdBtn).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        // Closing the ad dialog with its close button counts as watched: one ad revive is used and
        // the hearts stay at 2.
        ad.findViewById(android.R.id.closeButton).performClick();
        idle(600);
        assertNull(top());
        assertEquals(1, activity.adsHeartUsed);
        assertEquals(2, user.getInt("current_hearts", 3));
        assertEquals(DashboardActivity.GAME_PLAY, activity.GameState);
    }

    @Test
    public void gameOverBackingOutOfTheRewardedVideoDoesNotRevive() {
        activity.showEndGameDialog();
        idle(50);
        BaseFragment endGame = top();
        endGame.mView.findViewById(R.id.videoAdBtn).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        // Backing out of the ad leaves the game-over overlay on top, with no revive used and the
        // engine still stopped.
        ad.onBackPressed();
        idle(600);
        assertFalse(ad.isShowing());
        assertTrue(top() == endGame);
        assertEquals(0, activity.adsHeartUsed);
        assertEquals(2, user.getInt("current_hearts", 3));
        assertFalse(activity.gameSessionController.isRunning());
    }

    @Test
    public void gameOverWithoutHeartsHidesTheLifeAndRetryEndsTheRun() {
        user.edit().putInt("current_hearts", 0).commit();
        // With no hearts and the one ad revive already used, neither the life container nor the
        // bonus coin container is shown.
        activity.adsHeartUsed = 1;
        activity.showEndGameDialog();
        View view = top().mView;
        assertEquals(View.GONE, view.findViewById(R.id.lifeContainer).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.bonusCoinsContainer).getVisibility());
        idle(2000);
        view.findViewById(R.id.retryBtn).performClick();
        idle(600);
        assertNull(top());
        assertEquals(DashboardActivity.GAME_DASHBOARD, activity.GameState);
        assertFalse(activity.gameSessionController.isRunning());
        // Retry ends the run on the dashboard and the stored level stays at 7.
        assertEquals(7, user.getInt("current_level", 1));
    }

    @Test
    public void levelCompletedShowsTheRewardAndCollectingAddsTheCoinsAndEndsTheLevel() {
        int bonus = activity.gameHelper.getLevelBonusCoins();
        // The argument 3 shows the rocket reward with one companion cannon; with 0 the rocket row
        // is hidden.
        activity.showLevelCompletedDialog(3);
        View view = top().mView;
        assertEquals("8", ((TextView) view.findViewById(R.id.nextLevelTxt)).getText().toString());
        assertEquals(100, ((android.widget.ProgressBar) view.findViewById(R.id.gameProgress)).getProgress());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rocketContainer).getVisibility());
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.companionRewardCannonContainer)).getChildCount());
        // The coins text is the level bonus put through Clock.formatNumber.
        assertEquals(context.getString(R.string.bonus_coins_count, Clock.formatNumber(bonus)), ((TextView) view.findViewById(R.id.coinsTxt)).getText().toString());

        idle(50);
        view.findViewById(R.id.outsideView).performClick();
        idle(600);
        assertNull(top());
        // Collecting adds the bonus once to the stored 100 coins and raises the level from 7 to 8.
        assertEquals(100 + bonus, user.getInt("current_coins", 0));
        assertEquals(8, user.getInt("current_level", 1));
    }

    @Test
    public void levelCompletedVideoDoublesTheBonus() {
        int bonus = activity.gameHelper.getLevelBonusCoins();
        activity.showLevelCompletedDialog(0);
        idle(50);
        assertEquals(View.GONE, top().mView.findViewById(R.id.rocketContainer).getVisibility());
        top().mView.findViewById(R.id.videoAdBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(600);
        assertNull(top());
        // After the video the bonus is added twice: 100 + 2 × bonus.
        assertEquals(100 + 2 * bonus, user.getInt("current_coins", 0));
    }

    @Test
    public void levelEndRaisesTheLevelReportsItAndOpensTheNewSkinDialogLater() {
        PlayGamesProfileSync.getInstance(activity).enabled = true;
        user.edit().putInt("current_level", 9).putInt("state_skin_dialog", 3).commit();
        Dialog before = ShadowDialog.getLatestDialog();
        // The task runs at once on the test thread: level 9 becomes 10 in the preferences and on
        // the activity.
        new LevelEndTask(0, activity, true, true).run();
        assertEquals(10, user.getInt("current_level", 1));
        assertEquals(10, activity.level);
        assertTrue(FirebaseAnalytics.getInstance(context).measurement.events.contains("level_end"));
        // Level 10 is posted to the best-level leaderboard and unlocks only the first-10-levels
        // achievement, not the first-20 one.
        assertEquals(Integer.valueOf(10), GamesClients.instance.scores.get(context.getString(R.string.leaderboard_best_level)));
        assertTrue(GamesClients.instance.unlocked.contains(context.getString(R.string.achievement_finish_the_first_10_levels)));
        assertFalse(GamesClients.instance.unlocked.contains(context.getString(R.string.achievement_finish_the_first_20_levels)));
        // The new skin dialog is not shown at once; it appears only after 450 ms of frames and
        // resets the stored dialog state from 3 to 0.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        idle(450);
        assertTrue(ShadowDialog.getLatestDialog() != before);
        assertEquals(0, user.getInt("state_skin_dialog", 0));
    }
}
