/*
 * Drives the game screen. onCreate binds views, builds the progress, sound, music, account and
 * update helpers, adds a lifecycle-bound back callback and wires the dashboard buttons. GameState
 * moves from GAME_DASHBOARD to GAME_PLAY in startGame, to GAME_PAUSE and back through pauseGame
 * and continueGame, and to GAME_END or GAME_COMPETED when the end dialogs open; buttons and back
 * handling check it first. startGameWorld builds the engine from PlayerProgress values, and
 * applyWorldFrame copies its cannon states onto the cannon views each frame. Overlay screens stack
 * in the FragmentStackManager, whose top entry gets back presses first.
 */
package cib.org.ballsbreaker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;

import cib.org.ballsbreaker.game.GameWorldView;
import cib.org.ballsbreaker.views.Cannon;

import unnamed.BallGameEngine;
import unnamed.BallRenderer;
import unnamed.BallSpec;
import unnamed.ActivityRef;
import unnamed.AccountSection;
import unnamed.AdManager;
import unnamed.AppSettings;
import unnamed.BackCallback;
import unnamed.BaseFragment;
import unnamed.ButtonBinder;
import unnamed.GameCallback;
import unnamed.GameConstants;
import unnamed.GameReminderScheduler;
import unnamed.GameSettings;
import unnamed.ShotUpgrade;
import unnamed.TaskRunnable;
import unnamed.MusicPlayer;
import unnamed.OnTouchCallback;
import unnamed.PlayGamesAuth;
import unnamed.PlayGamesProfileSync;
import unnamed.PlayerProgress;
import unnamed.SoundPlayer;
import unnamed.TimedFrameStep;
import unnamed.TutorialView;
import unnamed.UpdateManager;
import unnamed.CannonChangeCallback;
import unnamed.CannonSelectorFragment;
import unnamed.DashboardActivity;
import unnamed.DismissListener;
import unnamed.EndGameActions;
import unnamed.EndGameDialogFragment;
import unnamed.FragmentStackManager;
import unnamed.LevelCompletedDialogFragment;
import unnamed.LevelEndTask;
import unnamed.ListenerHolder;
import unnamed.OnCancelCallback;
import unnamed.PauseDialogFragment;
import unnamed.SkinSelectorFragment;
import unnamed.TutorialHolder;

public class MainActivity extends DashboardActivity {
    public GameWorldView gameWorldView;
    public BallRenderer gameWorldBallRenderer;
    public BallGameEngine gameSessionController;
    public long lastEngineShotSoundAt;
    public boolean infinityReviveUsed;
    /**
     * Null when the saved companion type is 0; attachCompanions replaces both companions at each
     * game start.
     */
    public Cannon leftCompanionView;
    public Cannon rightCompanionView;
    /**
     * Set by selectGameMode; startGameWorld reads it to set infiniteMode and to start with no
     * preset balls.
     */
    public boolean infinityGame;
    /**
     * Overlay screens are added to it; handleSystemBackPressed treats its last element as the top
     * screen.
     */
    public final FragmentStackManager fragments = new FragmentStackManager(this);
    public AccountSection accountSection;
    public UpdateManager updateManager;
    /**
     * Makes checkEarningsOnStart run at most once per visible stretch: set on the first qualifying
     * focus gain and cleared again in onStop.
     */
    public boolean earningsChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        parentLayout = findViewById(R.id.parentLayout);
        gameContainer = findViewById(R.id.gameContainer);
        ballScreen = findViewById(R.id.ballScreen);
        skinView = findViewById(R.id.skinView);
        cannon = findViewById(R.id.cannonParentView);
        gameWorldView = findViewById(R.id.gameWorldView);
        gameHelper = new PlayerProgress(this, 0, 1);
        // The main screen shows the saved cannon; initScreenSizes builds it at its size.
        cannon.cannonType = gameHelper.getCurrentCannon();
        playSounds = new SoundPlayer();
        playSounds.loadAll(this);
        musicPlayer = new MusicPlayer(this);
        tutorial = new TutorialView(parentLayout);
        appSettings = new AppSettings();
        accountSection = new AccountSection(this);
        updateManager = new UpdateManager(this);
        skinView.setScreenCallback(new OnTouchCallback(0, this));
        // Tied to this activity's lifecycle, so the dispatcher only holds this callback while the
        // activity is started.
        mOnBackPressedDispatcher.addCallback(this, new BackCallback(1, this));
        initGameVariables();
        initCoinsCountUI();
        initHeartCountUI();
        initLevelCountUI();
        initializeSpecificationsControls(1);
        int[] cards = {R.id.speedBtn, R.id.powerBtn, R.id.coinsBtn, R.id.offlineBtn};
        for (int i = 0; i < cards.length; i++) {
            // A fresh final copy on each pass gives each lambda its own value, since the loop
            // variable itself cannot be captured: speedBtn binds 1, powerBtn 2, coinsBtn 3,
            // offlineBtn 4.
            final int control = i + 1;
            new ButtonBinder(findViewById(cards[i]), true).bind(() -> initializeSpecificationsControls(control));
        }
        new ButtonBinder(findViewById(R.id.giftButton), true).bind(() -> {
            // Checked at tap time, so the gift box opens only from the dashboard and only while
            // taps are accepted.
            if (isClickable && GameState == GAME_DASHBOARD) {
                openBox();
            }
        });
        new ButtonBinder(findViewById(R.id.playBtn), true).bind(this::startGame);
        new ButtonBinder(findViewById(R.id.levelsModeBtn), true).bind(() -> selectGameMode(false));
        new ButtonBinder(findViewById(R.id.infinityModeBtn), true).bind(() -> selectGameMode(true));
        new ButtonBinder(findViewById(R.id.pauseBtn), true).bind(this::pauseGame);
        new ButtonBinder(findViewById(R.id.storeBtn), true).bind(this::openCannonSelector);
        new ButtonBinder(findViewById(R.id.skinsBtn), true).bind(() -> openSkinSelector(gameHelper.getCurrentSkin()));
        new ButtonBinder(findViewById(R.id.settingsBtn), true).bind(this::openSettings);
        new ButtonBinder(findViewById(R.id.closeSettingsBtn), true).bind(() -> findViewById(R.id.settingsPanel).setVisibility(View.GONE));
        new ButtonBinder(findViewById(R.id.btnLogout), true).bind(() -> setSignedIn(true));
        new ButtonBinder(findViewById(R.id.btnLogin), true).bind(() -> setSignedIn(true));
        new ButtonBinder(findViewById(R.id.btnLogin_2), true).bind(() -> setSignedIn(false));
        showChallengeTime();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reminders stay quiet while the game is in front.
        GameReminderScheduler.remindersPaused = true;
        // Coins earned while the game was away become the pending offline reward.
        gameHelper.claimOfflineEarnings(true);
        if (musicPlayer.state == 0) {
            musicPlayer.switchTo(1);
        }
        musicPlayer.resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus can come and go many times while started; only the first gain that also
        // passes canShowDashboardEarnings starts the check.
        if (hasFocus && !earningsChecked && canShowDashboardEarnings()) {
            earningsChecked = true;
            checkEarningsOnStart();
        }
    }

    @Override
    protected void onStop() {
        SharedPreferences prefs = gameHelper.getMigratedPreferences();
        if (prefs != null) {
            // Saves the wall-clock leave time and marks offline accrual active; skipped entirely
            // when no migrated preferences exist.
            prefs.edit().putLong("destroy_app_time", System.currentTimeMillis()).putBoolean("offline_earnings_accrual_active", true).apply();
        }
        // Undoes the pause set in onStart, then schedules all three reminders on every stop.
        GameReminderScheduler.remindersPaused = false;
        GameReminderScheduler reminders = new GameReminderScheduler(this);
        reminders.scheduleChestReminder();
        reminders.scheduleDailyReminder();
        reminders.scheduleEarningsReminder();
        earningsChecked = false;
        musicPlayer.pause();
        // The superclass is stopped last, after the state above is saved.
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the helpers created in onCreate and clears on-screen coins before the
        // superclass tears down.
        updateManager.release();
        musicPlayer.release();
        destroyRewardedUpgradeVideo();
        clearCoinsFromScreen();
        super.onDestroy();
    }

    /** The play button: the dashboard slides away and the level starts. */
    public void startGame() {
        // Taps outside the dashboard, or while taps are blocked, are ignored; GameState changes
        // first, so a second tap during setup is rejected.
        if (GameState != GAME_DASHBOARD || !isClickable) {
            return;
        }
        GameState = GAME_PLAY;
        initGameVariables();
        hideButtons();
        showPauseBtn();
        animateGameplayFocus(true);
        musicPlayer.switchTo(2);
        // Runs last, after the dashboard UI is hidden and the play music is chosen.
        startGameWorld();
    }

    public void openSettings() {
        findViewById(R.id.settingsPanel).setVisibility(View.VISIBLE);
        SharedPreferences prefs = PlayGamesAuth.getPreferences(this);
        // The account view counts the player as signed in only when a user_id is stored and the
        // logged-out flag is not set.
        accountSection.updateAccountView(findViewById(R.id.btnLogout), findViewById(R.id.txtUserNickname), findViewById(R.id.btnLogin), findViewById(R.id.btnLogin_2),
                prefs.getString("user_id", null) != null && !prefs.getBoolean("play_games_logged_out", false));
    }

    /** Login asks Play Games to sign in (signed out unless an account is there); logout keeps the player signed out. */
    public void setSignedIn(boolean signIn) {
        // The flag is the inverse of signIn: passing true writes play_games_logged_out as false.
        PlayGamesAuth.getPreferences(this).edit().putBoolean("play_games_logged_out", !signIn).apply();
        if (signIn) {
            PlayGamesProfileSync sync = PlayGamesProfileSync.getInstance(this);
            sync.updateActivity(this);
            sync.beginSignIn();
        }
        // The player's progress file follows the sign-in, so the dashboard reads it again.
        preStartAnimation();
        // Reopened so the account view reflects the flag just written.
        openSettings();
    }

    /** A boss minion: specKey is its size, 1 to 4; any other key names no ball. */
    public static BallSpec findBallSpec(int specKey) {
        if (specKey < 1 || specKey > 4) {
            return null;
        }
        // The last argument grows with the size: specKey 3 gives 2*3+2 = 8, so sizes 1 to 4 give
        // 4, 6, 8 and 10.
        return new BallSpec(0, specKey, 0, 1, specKey, specKey * 2 + 2);
    }

    public static int computeBallHealth(int level, int difficulty, int size) {
        // Levels below 1 count as 1, and the result is never below 1. Example: level 5, difficulty
        // 2, size 3 gives (2*3*2+2)*5 = 70.
        return Math.max(1, (difficulty * size * 2 + 2) * Math.max(1, level));
    }

    /** Deferred adds: a companion cannon joins the game area, an image the whole screen. */
    public static void attachCannon(MainActivity activity, Cannon cannon) {
        activity.gameContainer.addView(cannon);
    }

    public static void attachImage(MainActivity activity, ImageView image) {
        activity.parentLayout.addView(image);
    }

    /** Back closes the top screen, then the settings; during play it pauses; otherwise it leaves. */
    public void handleSystemBackPressed() {
        // The top screen gets the press first; if its onBackPressed returns false it is dismissed,
        // and either way nothing below runs.
        if (!fragments.fragments.isEmpty()) {
            BaseFragment top = fragments.fragments.get(fragments.fragments.size() - 1);
            if (!top.onBackPressed()) {
                top.dismiss();
            }
            return;
        }
        View settings = findViewById(R.id.settingsPanel);
        // With no overlay, back closes the settings panel first; in the pause, end or completed
        // states it does nothing here.
        if (settings.getVisibility() == View.VISIBLE) {
            settings.setVisibility(View.GONE);
        } else if (GameState == GAME_PLAY) {
            pauseGame();
        } else if (GameState == GAME_DASHBOARD) {
            finish();
        }
    }

    /** A pickup was collected: 5 freeze, 7 shield, 8 bomb (with a vibration), 13 rocket barrage, others a boost. */
    public void handleWorldHint(int type) {
        // Only 5 and 7 change game flags; the other cases only play feedback.
        switch (type) {
            case 5:
                isFraze = true;
                playSounds.play(1f, playSounds.fraze, 1);
                break;
            case 7:
                isProtected = true;
                playSounds.play(1f, playSounds.earn_hint, 1);
                break;
            case 8:
                playSounds.play(1f, playSounds.boom, 1);
                vibrate();
                break;
            case 13:
                playSounds.play(1f, playSounds.rocketLaunch, 1);
                break;
            default:
                playSounds.play(1f, playSounds.earn_hint, 1);
                break;
        }
    }

    /** The game-mode selector: the next Play starts the chosen mode, shown by the selected background. */
    public void selectGameMode(boolean infinity) {
        infinityGame = infinity;
        findViewById(R.id.levelsModeBtn).setBackgroundResource(infinity ? R.drawable.dashboard_upgrade_idle : R.drawable.dashboard_upgrade_selected);
        findViewById(R.id.infinityModeBtn).setBackgroundResource(infinity ? R.drawable.dashboard_upgrade_selected : R.drawable.dashboard_upgrade_idle);
    }

    public boolean isInfinityGame() {
        return infinityGame;
    }

    /** A popped ball drops its coins (at least one) where it burst; they are added to the balance at once. */
    public void createCoinsOnBottomView(int[] ball, int x, int y) {
        // ball[2] is the coin reward, raised to 1 when it is zero or negative.
        int reward = Math.max(1, ball[2]);
        GameConstants coin = new GameConstants(this, GameConstants.CURRENCY_COINS);
        // The coin is a quarter of the cannon size but at least 16: cannonSize 120 gives 30, and
        // 40 gives 16.
        int size = Math.max(16, cannon.cannonSize / 4);
        gameContainer.addView(coin, size, size);
        // coinsList and earnedDiamonds are filled in step, so each coin view sits at the same
        // index as its reward.
        coinsList.add(coin);
        earnedDiamonds.add(reward);
        // The coin starts at the burst point shifted by ballScreen's x and falls straight down to
        // the bottom of ballScreen. step(0f) places it at the start before the 0.6 accelerating
        // animation begins.
        coin.startX = coin.targetX = ballScreen.getX() + x;
        coin.startY = y;
        coin.targetY = ballScreen.getHeight() - size;
        coin.step(0f);
        coin.frameLoop.start(new TimedFrameStep(0.6f, new AccelerateInterpolator(), coin, null));
        // The reward is credited now, not when the coin lands, and the on-screen total is read
        // again from gameHelper.
        sessionCoins += reward;
        gameHelper.addCoins(reward);
        coins = gameHelper.getCoins();
        recordGameplayCoinsEarned(reward);
        initCoinsCountUI();
    }

    /** The level bar shows the damage dealt against the level's total health. */
    public void requestEngineHudRefresh() {
        ProgressBar gameProgress = findViewById(R.id.gameProgress);
        // At least 1, so the bar keeps a valid max when totalCount is 0, as in infinite mode.
        gameProgress.setMax(Math.max(1, totalCount));
        gameProgress.setProgress(progress);
    }

    /** Builds the world for the current level from the player's upgrades and starts it. */
    public void startGameWorld() {
        GameSettings settings = new GameSettings();
        settings.boardWidth = ballScreen.getWidth();
        settings.boardHeight = ballScreen.getHeight();
        settings.cellWidth = cannon.cannonSize;
        // Falls back to cannonSize while the cannon has no measured height yet.
        settings.cellHeight = cannon.getHeight() > 0 ? cannon.getHeight() : cannon.cannonSize;
        // Shots are a sixth of the cannon size, at least 4: cannonSize 120 gives 20.
        settings.shotWidth = settings.shotHeight = Math.max(4f, cannon.cannonSize / 6f);
        settings.hitWidth = settings.cellWidth;
        settings.hitHeight = settings.cellHeight;
        // The cannon row sits on the board's bottom edge, one cell high.
        settings.cannonTop = settings.boardHeight - settings.cellHeight;
        settings.hitboxEnabled = true;
        int cannonType = gameHelper.getCurrentCannon();
        // The firing rate value is the speed upgrade plus the current cannon type's cooldown.
        settings.shotRate = gameHelper.getCurrentSpeed() + PlayerProgress.getCannonCooldown(cannonType);
        settings.shotDamage = gameHelper.getCurrentPower();
        settings.speedMode = fightType;
        settings.rocketLevel = gameHelper.getWinStreakBonus();
        // Boss minions are size-1 balls, sent every 3 s.
        settings.shotUpgrade = new ShotUpgrade(gameHelper.getCurrentPower(), 1);
        settings.minionIntervalSeconds = 3f;
        settings.initialBallCount = onStartBalls;
        settings.infiniteMode = infinityGame;
        SharedPreferences prefs = gameHelper.getUserPreferences(this);
        settings.leftCompanion = PlayerProgress.getCompanionCannon(prefs, true) != 0;
        settings.rightCompanion = PlayerProgress.getCompanionCannon(prefs, false) != 0;
        ArrayList<BallSpec> balls = new ArrayList<>();
        // Infinite mode starts with no preset balls, a boss fight with one, and a normal level
        // with getEnemyCount(fightType, 10).
        int count = infinityGame ? 0 : gameHelper.isBossFight() ? 1 : gameHelper.getEnemyCount(fightType, 10);
        totalCount = 0;
        for (int i = 0; i < count; i++) {
            // Normal sizes cycle with the index, so five balls get sizes 1, 2, 3, 4, 1. A boss is
            // always size 4, with ten times the balanced health.
            int size = gameHelper.isBossFight() ? 4 : i % 4 + 1;
            int health = gameHelper.getBalancedValue(size) * (gameHelper.isBossFight() ? 10 : 1);
            // The sum of all health becomes the progress bar's max in requestEngineHudRefresh.
            totalCount += health;
            // Kind 11 for a big-boss fight, 10 for other bosses, 2 for FIGHT_UNKNOWN levels and 1
            // otherwise.
            int kind = gameHelper.isBossFight() ? (fightType == PlayerProgress.FIGHT_BIG_BOSS ? 11 : 10) : fightType == PlayerProgress.FIGHT_UNKNOWN ? 2 : 1;
            balls.add(new BallSpec(i, size, size, kind, size, health));
        }
        // Reset before the engine starts, so the bar begins empty.
        progress = 0;
        BallGameEngine engine = new BallGameEngine(settings, new GameCallback(this));
        gameSessionController = engine;
        // Done after the engine exists, using the same companion types that set leftCompanion and
        // rightCompanion.
        attachCompanions(PlayerProgress.getCompanionCannon(prefs, true), PlayerProgress.getCompanionCannon(prefs, false));
        gameWorldView.setFrameListener(this::applyWorldFrame);
        // The cannon follows the finger across the game area.
        gameWorldView.setOnTouchListener((view, event) -> {
            // Subtracting half a cell centers the cannon under the finger: with cellWidth 120, a
            // touch at x 300 puts the offset at 240.
            engine.setBoardOffset(event.getX() - settings.cellWidth * 0.5f, 0f);
            return true;
        });
        // The view gets the world before startGame; then firing is enabled and the HUD is drawn
        // with the new totals.
        gameWorldView.setWorld(engine);
        engine.startGame(balls);
        engine.updateCanShoot(true);
        requestEngineHudRefresh();
    }

    // The companions of the last game leave; this game's join the game area once it is laid out.
    public void attachCompanions(int leftType, int rightType) {
        Cannon[] companions = {leftCompanionView, rightCompanionView};
        for (int i = 0; i < 2; i++) {
            if (companions[i] != null) {
                gameContainer.removeView(companions[i]);
            }
            int type = i == 0 ? leftType : rightType;
            // A companion is 60% of the main cannon's size, rounded: cannonSize 120 gives 72.
            companions[i] = type == 0 ? null : new Cannon(this, 2, type, Math.round(cannon.cannonSize * 0.6f), false);
            if (companions[i] != null) {
                gameContainer.post(new TaskRunnable(this, 16, companions[i]));
            }
        }
        leftCompanionView = companions[0];
        rightCompanionView = companions[1];
    }

    // Each frame the cannon views take the world's cannon states.
    public void applyWorldFrame(BallGameEngine world) {
        // Only the main cannon gets the tutorial flag; companions always pass false.
        cannon.applyState(world.elapsedTime, world.mainCannon, GameState == GAME_TUTORIAL);
        if (leftCompanionView != null) {
            leftCompanionView.applyState(world.elapsedTime, world.leftCannon, false);
        }
        if (rightCompanionView != null) {
            rightCompanionView.applyState(world.elapsedTime, world.rightCannon, false);
        }
    }

    /** The pause button: play stops under the pause screen until it is closed. */
    public void pauseGame() {
        // Pausing works only during play, and the engine stops before the pause screen opens.
        if (GameState != GAME_PLAY) {
            return;
        }
        GameState = GAME_PAUSE;
        gameSessionController.setRunning(false);
        hidePauseBtn();
        PauseDialogFragment pause = new PauseDialogFragment();
        pause.pauseHolder = new TutorialHolder();
        pause.pauseHolder.callback = (DismissListener) this::continueGame;
        fragments.add(R.id.contentFrame, pause);
    }

    public void continueGame() {
        // No state check: continueGame switches to GAME_PLAY from whatever state it is called in.
        GameState = GAME_PLAY;
        showPauseBtn();
        gameSessionController.setRunning(true);
        resume();
    }

    /** Game over: the end-game screen offers a revive, with a heart or a video. */
    public void showEndGameDialog() {
        GameState = GAME_END;
        hidePauseBtn();
        EndGameDialogFragment endGame = new EndGameDialogFragment();
        endGame.mArguments = new Bundle();
        endGame.mArguments.putInt("adsHeartUsed", adsHeartUsed);
        // Sent inverted, so the end screen offers a revive only while infinityReviveUsed is false.
        endGame.mArguments.putBoolean("allowRevive", !infinityReviveUsed);
        endGame.animationHelper = new OnCancelCallback(6, new EndGameActions(this));
        fragments.add(R.id.contentFrame, endGame);
    }

    /** The level is cleared: the level-completed screen, then LevelEndTask when it closes. */
    public void showLevelCompletedDialog(int companionCannonId) {
        GameState = GAME_COMPETED;
        hidePauseBtn();
        LevelCompletedDialogFragment levelCompleted = new LevelCompletedDialogFragment();
        levelCompleted.mArguments = new Bundle();
        levelCompleted.mArguments.putInt("companion_cannon_id", companionCannonId);
        fragments.add(R.id.contentFrame, levelCompleted);
    }

    /** The cannon shop; the cannon equipped there comes back through ActivityRef. */
    public void openCannonSelector() {
        CannonSelectorFragment cannons = new CannonSelectorFragment();
        cannons.selectionListener = new ListenerHolder(0);
        cannons.selectionListener.listener = new CannonChangeCallback(new ActivityRef(this));
        fragments.add(R.id.contentFrame, cannons);
    }

    /** The skin selector, opened at the given skin. */
    public void openSkinSelector(int skinId) {
        SkinSelectorFragment skins = new SkinSelectorFragment();
        skins.mArguments = new Bundle();
        skins.mArguments.putInt("current_skin_id", skinId);
        fragments.add(R.id.contentFrame, skins);
    }

    public void finishRejectedEndGame() {
        // The state returns to the dashboard before LevelEndTask runs, synchronously on this
        // thread.
        GameState = GAME_DASHBOARD;
        new LevelEndTask(0, this, false, false).run();
    }

    public void resume() {
        // Clears the game-over flag and reactivates the cannons of the existing engine, then
        // reattaches it to the view.
        gameSessionController.gameOver = false;
        gameSessionController.cannonsActive = true;
        gameSessionController.updateCanShoot(true);
        gameWorldView.setWorld(gameSessionController);
    }

    public void protect(long millis) {
        isProtected = true;
        gameSessionController.shieldActive = true;
        // The engine takes seconds: 5000 ms becomes 5f.
        gameSessionController.shieldTime = millis / 1000f;
    }

    public void showCustomAd(ViewGroup container) {
        // Created on the first show and reused afterwards; releaseCustomAd does nothing before the
        // first show.
        if (customAd == null) {
            customAd = new AdManager(this);
        }
        customAd.show(container);
    }

    public void releaseCustomAd(ViewGroup container) {
        if (customAd != null) {
            customAd.release(container);
        }
    }

    public void animateGameplayFocus(boolean focused) {
        // The focus amount is all or nothing here: 1 when focused, 0 otherwise.
        skinView.setGameplayFocusAmount(focused ? 1f : 0f);
    }

    /** After a level or a sign-in: the coins left on screen go and the dashboard shows the new balance and level. */
    public void preStartAnimation() {
        clearCoinsFromScreen();
        initGameVariables();
        initCoinsCountUI();
        initHeartCountUI();
        initLevelCountUI();
        initializeCurrentControlUI();
        showChallengeTime();
    }

    @Override
    public void onDashboardEarningsFlowFinished() {
        showRateAppDialog();
    }
}
