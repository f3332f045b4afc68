/*
 * Drives the ball game end to end under Robolectric. Each test writes starting values to the
 * user_data preferences, builds MainActivity, presses play and keeps the resulting BallGameEngine
 * as world. Time moves only through frames(), which steps the paused main looper 16 ms at a time,
 * so ball motion, shots, pickups and dialogs happen exactly when a test moves the clock. Helpers
 * empty the field and pin balls at chosen centres, or on the cannon's own cell, so a test can
 * cause one collision at a time and then check engine flags, stored preferences or the fragment on
 * top. The last test builds an engine with no activity at all.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.views.Cannon;
import cib.org.ballsbreaker.views.Skin;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences user;
    private MainActivity activity;
    private BallGameEngine world;

    @Before
    public void setUp() {
        // Clears the static instance so that no sync object built by an earlier test carries over
        // into this one.
        PlayGamesProfileSync.instance = null;
        // Frames come with the clock, 16 ms apart, as on a device.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, frames are posted on the looper and run only when a test
        // idles it forward.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The same preferences file the game reads, so values written here are what the activity
        // starts from.
        user = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    // Opens the main screen at a level and presses play.
    private void start(int level) {
        // Written with commit before the activity is built, so setup already sees them; 100 coins
        // is the baseline that the first test expects to grow.
        user.edit().putInt("current_level", level).putInt("current_coins", 100).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's start-up work run for about 100 ms of frames before play is pressed.
        frames(100);
        // The state and the clickable flag are set directly rather than waited for, and only then
        // is play clicked.
        activity.GameState = DashboardActivity.GAME_DASHBOARD;
        activity.isClickable = true;
        activity.findViewById(R.id.playBtn).performClick();
        // Read after the click, since the click is what creates the session's engine.
        world = activity.gameSessionController;
    }

    // Runs the main looper for a while, one 16 ms frame at a time.
    private void frames(long millis) {
        // Steps of 16 ms until millis is reached: 100 gives t = 0, 16, …, 96, that is 7 steps or
        // 112 ms of clock.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Runs whatever is already due at the final time without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clears the field; the world then holds only the balls a test places.
    private void clearField() {
        world.balls.clear();
        world.spawnQueue.clear();
        // The endless flag keeps the run going on an emptied field.
        world.settings.endless = true;
    }

    // A ball that holds still with its centre at (x, y).
    private Ball place(int type, int size, float x, float y) {
        // The spec values other than size and type are fixed for every placed ball; the ball is
        // added to the world and then pinned.
        return hold(world.addBall(new BallSpec(99, size, 0, type, size, 50), false), x, y);
    }

    private Ball hold(Ball ball, float x, float y) {
        ball.velocityX = 0f;
        // Ball positions are the top-left corner, so the centre minus the radius: a ball of radius
        // 30 centred at (100, 60) gets posX 70 and y 30.
        ball.posX = x - ball.radius;
        ball.y = y - ball.radius;
        // A motion from y to y over 100 leaves the ball where it is, and with zero horizontal
        // speed it stays fixed.
        BallGameEngine.startMotion(ball, ball.y, ball.y, 100f, false);
        return ball;
    }

    private Ball onCannon(int type) {
        return onCannon(world.addBall(new BallSpec(99, 1, 0, type, 1, 50), false));
    }

    private Ball onCannon(Ball ball) {
        GameSettings settings = world.settings;
        // Centres the ball on the first column's cell at the cannon's height: with boardX 0,
        // cellWidth 200, cannonTop 1380 and cellHeight 220 that is (100, 1490), so the cannon
        // meets it on the next frame.
        return hold(ball, world.boardX + settings.cellWidth * 0.5f, settings.cannonTop + settings.cellHeight * 0.5f);
    }

    // Breaks every ball that can be hit.
    private void breakAll() {
        // Walks a copy, since breaking a ball can add split children to the live list while it is
        // being walked.
        for (Ball ball : new ArrayList<>(world.visibleBalls)) {
            if (ball.isTargetable() && !ball.destroyed) {
                // Dealing damage equal to the ball's health breaks it in one call.
                world.damageBall(ball, ball.health);
            }
        }
    }

    private BaseFragment top() {
        ArrayList<BaseFragment> fragments = activity.fragments.fragments;
        // The last fragment in the list is the one on top; null means no overlay is shown.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    @Test
    public void aLevelPlaysBallsEnterShowTheirHealthAndBreakUnderTheCannonsFire() {
        start(1);
        // The player's shield keeps the run going while the cannon stays put.
        activity.protect(600_000L);
        // Balls still queued plus balls already in the world, so queued minus the remaining queue
        // counts the balls that have come in.
        int queued = world.spawnQueue.size() + world.balls.size();
        assertTrue(world.running && world.shooting);
        frames(1500);
        // A trail only exists once the cannon has fired.
        assertFalse(world.trails.isEmpty());
        Ball ball = null;
        for (Ball candidate : world.visibleBalls) {
            // The first ball that has finished entering is taken, as an entering ball may still
            // lie partly outside the board.
            if (!candidate.entering && ball == null) {
                ball = candidate;
            }
        }
        assertTrue(ball.posX >= 0f && ball.posX + ball.radius * 2f <= world.settings.boardWidth);
        ArrayList<String> labels = new ArrayList<>();
        // A Canvas that records every drawText call, so the drawn labels can be checked without
        // reading pixels.
        activity.gameWorldView.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        assertTrue(labels.contains(String.valueOf(ball.health)));
        // Up to 200 rounds of 200 ms, about 40 s of game time, stopping early once more balls have
        // broken than came in and coins have dropped.
        for (int i = 0; i < 200 && (activity.destroyedCount <= queued - world.spawnQueue.size() || activity.coinsList.isEmpty()); i++) {
            frames(200);
        }
        // More balls broke than came from the queue, so the ones that broke split.
        assertTrue(activity.destroyedCount > queued - world.spawnQueue.size());
        assertTrue(activity.coinsList.size() > 0);
        assertTrue(user.getInt("current_coins", 0) > 100);
        assertTrue(((ProgressBar) activity.findViewById(R.id.gameProgress)).getProgress() > 0);
    }

    @Test
    public void pickupsTakeEffectWhenTheCannonCollectsThem() {
        start(1);
        clearField();
        // A type 7 ball met by the cannon turns the shield on for about 5 s; two 16 ms frames are
        // enough for the pickup.
        onCannon(7);
        frames(32);
        assertTrue(world.shieldActive);
        assertEquals(5f, world.shieldTime, 0.1f);
        onCannon(5);
        frames(32);
        assertTrue(world.frozen);
        assertEquals(5f, world.freezeTime, 0.1f);
        onCannon(6);
        frames(32);
        assertEquals(8f, world.boostTime, 0.1f);
        // One size-1 ball near the top left and one size-3 ball near the top right, both held
        // still, to see how far the type 8 pickup reaches.
        Ball small = place(1, 1, 20f, 20f);
        Ball big = place(1, 3, world.settings.boardWidth - 60f, 60f);
        onCannon(8);
        frames(32);
        assertTrue(small.destroyed);
        // The type 8 pickup breaks the small ball and leaves the big one with health 1.
        assertEquals(1, big.health);
        place(1, 3, 60f, 60f);
        onCannon(13);
        frames(32);
        // A barrage of more than 6 s, then a rocket must show up within 40 frames.
        assertTrue(world.barrageTime > 6f);
        boolean rocket = false;
        for (int i = 0; i < 40 && !rocket; i++) {
            frames(16);
            rocket = !world.rockets.isEmpty();
        }
        assertTrue(rocket);
        // The shield from the first pickup is still on, so nothing here has ended the game.
        assertFalse(world.gameOver);
    }

    @Test
    public void theMainScreenShowsTheSavedCannon() {
        user.edit().putInt("current_cannon", 8).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames(100);
        Cannon cannon = activity.cannon;
        // The stored cannon type is the one the dashboard cannon is built with; its view has a
        // wheel but no view with the cannon id.
        assertEquals(8, cannon.cannonType);
        assertNotNull(cannon.findViewById(R.id.wheel1));
        assertNull(cannon.findViewById(R.id.cannon));
        // The first child is sized to the cannon's own size.
        assertEquals(cannon.cannonSize, cannon.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void aBossLevelGrantsACompanionThatFiresInTheNextLevelAndABallDestroysOne() {
        // The left side is taken, so the companion earned goes to the right.
        user.edit().putInt("companion_cannon_left", 2).putInt("current_cannon", 3).commit();
        start(15);
        world.spawnQueue.clear();
        // Twenty rounds, because breaking a ball can split it into new balls that must be broken
        // in turn.
        for (int i = 0; i < 20; i++) {
            breakAll();
        }
        frames(1000);
        // After a second of frames the level-completed overlay is on top and shows the reward.
        View completed = top().mView;
        assertEquals(View.VISIBLE, completed.findViewById(R.id.rocketContainer).getVisibility());
        completed.findViewById(R.id.outsideView).performClick();
        frames(600);
        // The reward is the current cannon, type 3, stored for the right side; the level moves
        // from 15 to 16.
        assertEquals(3, user.getInt("companion_cannon_right", 0));
        assertEquals(16, user.getInt("current_level", 0));

        activity.GameState = DashboardActivity.GAME_DASHBOARD;
        activity.isClickable = true;
        activity.findViewById(R.id.playBtn).performClick();
        world = activity.gameSessionController;
        clearField();
        frames(100);
        // In the next level the stored left companion is placed in the game container, and the new
        // right one uses type 3.
        assertEquals(activity.gameContainer, activity.leftCompanionView.getParent());
        assertEquals(3, activity.rightCompanionView.cannonType);
        boolean left = false;
        boolean right = false;
        for (int i = 0; i < 150 && !(left && right); i++) {
            frames(16);
            for (Trail trail : world.visibleTrails) {
                // Side -1 marks a trail fired by the left companion and 1 one fired by the right.
                left |= trail.side == -1;
                right |= trail.side == 1;
            }
        }
        assertTrue(left && right);
        GameSettings settings = world.settings;
        // A ball held at the left companion's x, 0.3 of a cell above the board's bottom edge,
        // reaches that companion.
        place(1, 1, world.leftCannon.x + settings.cellWidth * 0.3f, settings.boardHeight - settings.cellHeight * 0.3f);
        frames(32);
        assertTrue(world.leftCannon.dying);
        // The hit left companion is dropped from the preferences at once, while it is still dying.
        assertFalse(user.contains("companion_cannon_left"));
        // About 2.6 s of frames for the dying animation to finish before the companion counts as
        // gone.
        frames(2600);
        assertTrue(world.leftCannon.gone);
        assertEquals(View.INVISIBLE, activity.leftCompanionView.getVisibility());
        assertEquals(View.VISIBLE, activity.rightCompanionView.getVisibility());
    }

    @Test
    public void bossLevelsAndFightTypes() {
        start(15);
        activity.protect(600_000L);
        // The boss level's first ball is type 10.
        assertEquals(10, world.visibleBalls.get(0).type);
        boolean minion = false;
        // Up to 60 rounds of 100 ms for a type 1 ball to appear beside the boss.
        for (int i = 0; i < 60 && !minion; i++) {
            frames(100);
            for (Ball ball : world.visibleBalls) {
                minion |= ball.type == 1 && !ball.destroyed;
            }
        }
        // The boss sends out minions.
        assertTrue(minion);
        // Each start() builds a new activity, so the levels below are checked one after another in
        // the same test.
        start(45);
        assertEquals(11, world.visibleBalls.get(0).type);
        start(25);
        assertEquals(PlayerProgress.FIGHT_UNKNOWN, world.settings.speedMode);
        assertEquals(2, world.visibleBalls.get(0).type);
        start(10);
        assertEquals(PlayerProgress.FIGHT_MAX_SPEED, world.settings.speedMode);
    }

    @Test
    public void infinityChosenOnTheDashboardRunsTheEndlessModeWhereAPickupIsTaken() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames(100);
        activity.GameState = DashboardActivity.GAME_DASHBOARD;
        activity.isClickable = true;
        activity.findViewById(R.id.infinityModeBtn).performClick();
        activity.findViewById(R.id.playBtn).performClick();
        world = activity.gameSessionController;
        activity.protect(600_000L);
        assertTrue(world.settings.infiniteMode && world.spawnQueue.isEmpty());
        // Column count before play, so growth shows the endless mode keeps adding columns.
        int columns = world.nextColumn;
        // Every 8th column is a big ball that leaves a pickup when it breaks.
        Ball pickup = null;
        for (int i = 0; i < 200 && pickup == null; i++) {
            breakAll();
            frames(100);
            for (Ball ball : world.visibleBalls) {
                // The first ball on the field that can't be targeted and isn't destroyed is taken
                // as the pickup.
                if (!ball.isTargetable() && !ball.destroyed) {
                    pickup = ball;
                }
            }
        }
        assertTrue(activity.currentScoreCount > 0);
        assertTrue(world.nextColumn > columns);
        // Pinning the pickup on the cannon's cell makes the cannon take it.
        onCannon(pickup);
        frames(32);
        assertTrue(pickup.collected);
        // a new endless game starts at the first difficulty again
        assertTrue(world.difficulty > 1);
        world.startGame(new ArrayList());
        assertEquals(1, world.difficulty);
        assertEquals(0, world.levelStepCount);
    }

    @Test
    public void theLevelEndsWhenEveryBallIsGoneAndTheGameWhenABallReachesTheCannon() {
        start(1);
        world.spawnQueue.clear();
        for (int i = 0; i < 20; i++) {
            // Twenty passes over a copy of the visible balls, because the balls that split off a
            // broken ball must be broken too.
            for (Ball ball : new ArrayList<>(world.visibleBalls)) {
                if (ball.isTargetable()) {
                    world.damageBall(ball, ball.health);
                }
            }
        }
        frames(1000);
        // With no queue and no balls left, a second of frames ends the level and shows the
        // completed overlay.
        assertTrue(world.finished);
        assertTrue(top() instanceof LevelCompletedDialogFragment);
        assertEquals(DashboardActivity.GAME_COMPETED, activity.GameState);

        start(1);
        clearField();
        // No shield is on after clearField, so a plain type 1 ball on the cannon's cell ends the
        // game within 50 ms, that is four frames.
        onCannon(1);
        frames(50);
        assertTrue(world.gameOver);
        assertFalse(world.shooting);
        assertTrue(top() instanceof EndGameDialogFragment);
    }

    @Test
    public void eachCannonTypeBuildsAndAnimatesAndEachSkinBuildsItsBackground() {
        user.edit().putInt("current_win_streak_current", 4).commit();
        start(1);
        FrameLayout parent = new FrameLayout(activity);
        // A 600 by 600 holder inside the activity's layout, so each cannon can be measured and
        // laid out in isolation.
        activity.parentLayout.addView(parent, 600, 600);
        for (int type = 1; type <= 9; type++) {
            parent.removeAllViews();
            // Every type is built at size 100, so after layout its first child is 100 wide.
            Cannon cannon = new Cannon(activity, 1, type, 100, true);
            parent.addView(cannon);
            parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, 600, 600);
            assertEquals(100, cannon.getChildAt(0).getWidth());
            // Every type except 8 shows a visible third rocket view.
            assertEquals(type != 8, cannon.findViewById(R.id.rocket_3) != null && cannon.findViewById(R.id.rocket_3).getVisibility() == View.VISIBLE);
            CannonState state = new CannonState();
            state.visible = true;
            state.x = 50f;
            state.spawnTime = 0.13f;
            state.shotTime = 0.04f;
            state.earnHintTime = 0.3f;
            // With a spawn time of 0.13 the cannon is scaled to 0.85, and a shot time of 0.04
            // shows the flash and light views.
            cannon.applyState(0f, state, false);
            assertEquals(0.85f, cannon.getScaleX(), 0.01f);
            assertEquals(View.VISIBLE, cannon.findViewById(R.id.faire).getVisibility());
            View light = cannon.findViewById(R.id.lightShotView);
            assertEquals(View.VISIBLE, light.getVisibility());
            cannon.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            // Measured inside a 100 by 200 cannon the light is 50 wide for type 1 and 30 for the
            // others, always square.
            assertEquals(type == 1 ? 50 : 30, light.getMeasuredWidth());
            assertEquals(light.getMeasuredWidth(), light.getMeasuredHeight());
            state.dying = true;
            state.dyingTime = 0.375f;
            cannon.applyState(0.375f, state, false);
            // The dying state at 0.375 adds views to the holder beside the cannon, so it holds at
            // least three children, and hides the second wheel.
            assertTrue(parent.getChildCount() >= 3);
            assertEquals(View.INVISIBLE, cannon.findViewById(R.id.wheel2).getVisibility());
        }
        // a rebuild at a new size shows the earn flash again
        Cannon rebuilt = new Cannon(activity, 1, 1, 100, true);
        CannonState flash = new CannonState();
        flash.visible = true;
        flash.earnHintTime = 0.3f;
        rebuilt.applyState(0f, flash, false);
        // Applying the same state after a resize must put the earn hint view back inside the
        // cannon.
        rebuilt.setNewSize(120);
        rebuilt.applyState(0f, flash, false);
        assertEquals(rebuilt, rebuilt.earnHintView.getParent());
        Skin skin = activity.skinView;
        for (int id = 1; id <= 9; id++) {
            user.edit().putInt("current_skin", id).commit();
            // Rebuilding after each skin id is stored, then one frame to let the rebuild run.
            skin.requestRebuild();
            frames(16);
            View layout = skin.getChildAt(0);
            assertNotNull(layout.findViewById(R.id.backgroundView));
            // Variant 3 animates a cloud; variant 2 fills the stars container and the others fill
            // the effects container.
            int variant = Skin.mapSkinVariant(id);
            if (variant == 3) {
                assertNotNull(skin.cloud1.getAnimation());
            } else {
                ViewGroup effects = layout.findViewById(variant == 2 ? R.id.starsContainer : R.id.effectsContainer);
                assertTrue(effects.getChildCount() > 0);
            }
        }
    }

    @Test
    public void shotsStartAtTheCannonAndAPickupBallSplitsIntoAPickupAndTwoSmallerBalls() {
        // A bare engine with a 1000 by 1600 board of 200 by 220 cells; null takes the activity's
        // place.
        GameSettings settings = new GameSettings();
        settings.boardWidth = 1000f;
        settings.boardHeight = 1600f;
        settings.cellWidth = 200f;
        settings.cellHeight = 220f;
        settings.shotRate = 5;
        settings.splitBallKind = 7;
        BallGameEngine engine = new BallGameEngine(settings, null);
        engine.startGame(new ArrayList<>());
        engine.updateCanShoot(true);
        engine.updateShots(0.1f);
        // The first shot starts one cell above the board's bottom: 1600 − 220 = 1380.
        assertEquals(1380f, engine.visibleTrails.get(0).startY, 0f);

        // A type 3, size 2 ball with 40 in its last spec field; removing it should produce its
        // split.
        Ball parent = engine.addBall(new BallSpec(3, 2, 0, 3, 2, 40), false);
        engine.removeBall(parent);
        ArrayList<Integer> children = new ArrayList<>();
        for (Ball ball : engine.visibleBalls) {
            if (ball != parent) {
                // Packs type and size into one number: type 7, size 1 gives 710.
                children.add(ball.type * 100 + ball.size * 10);
                assertTrue(ball.health <= 20);
            }
        }
        // Three children, one of them a size-1 ball of the split kind 7, each with health of at
        // most 20.
        assertEquals(3, children.size());
        assertTrue(children.contains(710));
    }
}
