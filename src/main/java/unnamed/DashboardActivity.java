/*
 * Runs the game's dashboard. It holds the game state, currency counters and view references that
 * subclasses share, and it drives the dashboard UI through keyed frame loops. The upgrade panel
 * reads upgrade steps, coins and the current cannon from PlayerProgress and enables the buy button
 * in one of two ways: for coins, or for one rewarded-video upgrade per session. That video is
 * loaded lazily, and once watched the extra step is committed to preferences under
 * PlayerProgress.upgradeLock. The chest pays an offline reward after each cooldown and shows a
 * countdown in between. On start, a pending offline-earnings dialog or else the daily bonus runs
 * before control passes to the subclass through onDashboardEarningsFlowFinished.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.utils.TextViewCustom;
import cib.org.ballsbreaker.views.Cannon;
import cib.org.ballsbreaker.views.Skin;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class DashboardActivity extends BaseActivity {
    /**
     * Values for GameState. Dashboard earnings need GAME_DASHBOARD, the chest countdown skips
     * GAME_PLAY, rewarded upgrades are refused in GAME_TUTORIAL, and GAME_EARN is set while an
     * earnings dialog is open.
     */
    public static final int GAME_DASHBOARD = 1;
    public static final int GAME_PLAY = 2;
    public static final int GAME_PAUSE = 3;
    public static final int GAME_END = 4;
    public static final int GAME_STATS = 5;
    public static final int GAME_COMPETED = 6;
    public static final int GAME_TUTORIAL = 7;
    public static final int GAME_EARN = 8;
    /**
     * These flags are static, so they outlive a single activity instance in the process. The first
     * is set when a rewarded upgrade is committed and blocks further rewarded upgrades. Both are
     * cleared together only when a coin purchase follows gameplay coins earned after that upgrade.
     */
    private static boolean rewardedUpgradeUsedInSession;
    private static boolean gameplayCoinsEarnedAfterRewardedUpgrade;
    /**
     * Starts as GAME_DASHBOARD (1), so the dashboard checks pass before any other state is set.
     */
    protected int GameState = 1;
    /**
     * coins, hearts and level mirror PlayerProgress and are refreshed by initControlValues.
     * currentControl selects the upgrade card: 1 speed, 2 power, 3 coins, 4 offline, matching the
     * card arrays in initializeCurrentControlUI.
     */
    protected int coins = 100, hearts = 10, level = 1, screenW, screenH, w, h, offset, currentControl = 1, onStartBalls = 2, destroyedCount, totalCount, currentScoreCount, bossScoreCount, fightType = 1, progress, adsHeartUsed, sessionCoins, currentTab = 1;
    /**
     * Each running animation is stored under a string key. startFrameLoop stops any loop already
     * under that key, so two loops never drive the same property at once. Finished loops are not
     * removed here; they stay until the key is reused.
     */
    final private Map<String, FrameLoop> dashboardFrameLoops = new HashMap<>();
    protected Skin skinView;
    protected RelativeLayout swipeContainer, ballScreen;
    protected ViewGroup parentLayout, gameContainer;
    protected PlayerProgress gameHelper;
    public MusicPlayer musicPlayer;
    protected SoundPlayer playSounds;
    protected boolean isFraze = false, isClickable = true, isProtected = false;
    protected Cannon cannon;
    protected TutorialView tutorial;
    protected ArrayList<GameConstants> coinsList = new ArrayList<>();
    protected ArrayList<Integer> earnedDiamonds = new ArrayList<>();
    protected ValueAnimator progressAnimator, preStartAnimator;
    protected AppSettings appSettings;
    protected AdManager customAd;
    private Handler handlerTimer;
    private Runnable runnableTimer;
    /**
     * rewardedUpgradeAdAvailable is cleared as soon as the ad is shown. rewardedUpgradeAdLoading
     * is set before load(). While rewardedUpgradeAdLoadFailed is set, initializeCurrentControlUI
     * makes no new load attempts; it is reset only in onUpgradePurchased.
     */
    boolean rewardedUpgradeAdAvailable;
    boolean rewardedUpgradeAdLoadFailed;
    boolean rewardedUpgradeAdLoading;
    /**
     * True from a show attempt until the reward is granted or the show fails. While it is set, the
     * ad button stays disabled and a second show is refused.
     */
    boolean rewardedUpgradeAdRequestInProgress;
    /**
     * Card number (1 to 4) that the current video will upgrade, or 0 when no video is pending.
     * grantRewardedUpgrade rejects anything outside 1 to 4.
     */
    int rewardedUpgradePendingControl;
    /**
     * Set before the preference write, so repeated reward callbacks for one viewing grant a single
     * step.
     */
    private boolean rewardedUpgradeRewardDelivered;
    private DialogController rewardedUpgradeVideoAd;

    /**
     * Forwards to onUpgradePurchased; the price and spent arguments are passed in the order that
     * method expects.
     */
    public static void applyUpgrade(DashboardActivity activity, int control, boolean spent, int price) {
        activity.onUpgradePurchased(control, price, spent);
    }

    /**
     * Grows 30 ms per coin from a 300 ms base, capped at 1000 ms. For example, 10 coins give 600
     * ms, and 24 coins would give 1020 ms, so they get 1000 ms.
     */
    public static long coinsAnimationDuration(DashboardActivity activity, int count) {
        return Math.min(1000, count * 30 + 300);
    }

    /**
     * Same three steps as the no-bonus branches of checkDailyBonus: back to dashboard state, input
     * re-enabled, then the subclass hook.
     */
    public static void finishEarningsFlow(DashboardActivity activity) {
        activity.GameState = GAME_DASHBOARD;
        activity.isClickable = true;
        activity.onDashboardEarningsFlowFinished();
    }

    /**
     * Uses on-screen positions, so the view need not be a direct child of the group. For example,
     * a view at screen x 250 inside a group at x 40 gives 210.
     */
    public static int relativeX(DashboardActivity activity, View view, ViewGroup group) {
        int[] viewLocation = new int[2];
        int[] groupLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        group.getLocationOnScreen(groupLocation);
        return viewLocation[0] - groupLocation[0];
    }

    /**
     * Vertical counterpart of relativeX, using the second entry of each location array.
     */
    public static int relativeY(DashboardActivity activity, View view, ViewGroup group) {
        int[] viewLocation = new int[2];
        int[] groupLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        group.getLocationOnScreen(groupLocation);
        return viewLocation[1] - groupLocation[1];
    }

    /**
     * Requires the control to be eligible, an ad to be loaded and no request in flight. The flags
     * are set before show(), so callbacks fired during the show already see the pending control
     * and the delivered flag reset.
     */
    public static void showRewardedUpgradeAd(DashboardActivity activity, int control) {
        if (activity.isRewardedUpgradeEligible(control) && activity.rewardedUpgradeAdAvailable && !activity.rewardedUpgradeAdRequestInProgress) {
            DialogController videoAd = activity.rewardedUpgradeVideoAd;
            if (videoAd != null) {
                activity.rewardedUpgradeAdRequestInProgress = true;
                activity.rewardedUpgradeRewardDelivered = false;
                activity.rewardedUpgradePendingControl = control;
                activity.rewardedUpgradeAdAvailable = false;
                // show() returned false, so the in-flight state is undone and the button can be
                // enabled again. Availability stays cleared, so the next panel refresh starts a
                // new load unless a load is still marked in progress.
                if (!videoAd.show()) {
                    activity.rewardedUpgradeAdRequestInProgress = false;
                    activity.rewardedUpgradePendingControl = 0;
                }
                // Refreshes the panel so the buy button reflects the flags changed above.
                activity.initializeCurrentControlUI();
            }
        }
    }

    public static void grantRewardedUpgrade(DashboardActivity activity) {
        // Guards, in order: reward already given for this viewing, no valid pending card, no
        // progress store. Any of them leaves the state untouched.
        if (activity.rewardedUpgradeRewardDelivered) {
            return;
        }
        int control = activity.rewardedUpgradePendingControl;
        if (control < 1 || control > 4) {
            return;
        }
        PlayerProgress gameHelper = activity.gameHelper;
        if (gameHelper == null) {
            return;
        }
        // The flags are cleared before the write. A second callback therefore returns early even
        // if the commit below fails.
        activity.rewardedUpgradeRewardDelivered = true;
        activity.rewardedUpgradePendingControl = 0;
        activity.rewardedUpgradeAdRequestInProgress = false;
        PlayerProgress.checkUpgradeControl(control);
        boolean committed = false;
        // The step read, the increment and the write are done under upgradeLock so they run as one
        // unit. Without the lock, another writer holding the same lock could slip in between the
        // read and the commit and one of the two updates would be lost.
        synchronized (PlayerProgress.upgradeLock) {
            SharedPreferences preferences = gameHelper.getMigratedPreferences();
            if (preferences != null) {
                // Maps card numbers 1 to 4 onto array slots 0 to 3 of the base levels and
                // preference keys.
                int index = control - 1;
                int steps = gameHelper.getUpgradeSteps(control);
                int[] baseValues = PlayerProgress.upgradeBaseLevels;
                // Keeps steps plus the base level below Integer.MAX_VALUE, so the new step count
                // and its derived value cannot wrap. If the check fails, nothing is written and
                // committed stays false.
                if (steps < Integer.MAX_VALUE - baseValues[index]) {
                    int newSteps = steps + 1;
                    // commit() is synchronous and reports whether the write succeeded. Both keys
                    // go in one editor, so the step count and the computed value are stored
                    // together or not at all.
                    committed = preferences.edit()
                            .putInt(PlayerProgress.upgradeStepKeys[index], newSteps)
                            .putInt(PlayerProgress.upgradeKeys[index], UpgradeMath.computeUpgradeValue(control, baseValues[index], newSteps))
                            .commit();
                    if (committed) {
                        // The profile sync needs an Activity, so it is skipped when the stored
                        // context is some other Context.
                        Context context = gameHelper.context;
                        if (context instanceof Activity) {
                            PlayGamesProfileSync.getInstance((Activity) context).syncNow();
                        }
                    }
                }
            }
        }
        // Only a successful write uses up the session's rewarded upgrade. onUpgradePurchased gets
        // price 0 and spent false, so no spend event is logged and the session flags are not
        // reset. The panel is refreshed in every case.
        if (committed) {
            rewardedUpgradeUsedInSession = true;
            gameplayCoinsEarnedAfterRewardedUpgrade = false;
            activity.onUpgradePurchased(control, 0, false);
        }
        activity.initializeCurrentControlUI();
    }

    public static float lerp(float from, float to, float amount) {
        // Delegates to CommonUtils.interpolate with the arguments reordered as to, from, amount,
        // from.
        return CommonUtils.interpolate(to, from, amount, from);
    }

    public void animateRewardedCoins(int richCoins) {
        // Currency type 1 selects coins in earnCoinsWithAnimation; any other value selects hearts.
        animatedEarnCoins(1, richCoins);
    }

    public void animateWhiteEffect() {
        if (parentLayout != null) {
            ImageView flashView = new ImageView(DashboardActivity.this);
            flashView.setBackgroundColor(getColor(R.color.white));
            // Width and height of -1 (MATCH_PARENT) make the flash cover the whole parent. It is a
            // no-op if the layout is not yet bound.
            parentLayout.addView(flashView, -1, -1);
            flashWhiteOverlay(flashView, null);
        }
    }

    public final void flashWhiteOverlay(ImageView flashView, Runnable afterVisible) {
        // Starts transparent so the 300 ms loop fades it in. The one-element boolean array gives
        // the step a flag it can change across frames, which a captured local could not provide.
        flashView.setAlpha(0f);
        final boolean[] showCallbackRunning = new boolean[]{false};
        startFrameLoop(
                "dashboard.whiteFlash." + System.identityHashCode(flashView),
                300,
                new AccelerateDecelerateInterpolator(),
                new MultiTask(0, flashView, showCallbackRunning, afterVisible),
                new TaskRunnable(this, 0, flashView)
        );
    }

    public final void startFrameLoop(String key, long durationMillis, BaseInterpolator interpolator, FrameStep step, Runnable onComplete) {
        // Stops and replaces any loop under the same key, so a new animation interrupts the old
        // one rather than fighting it.
        FrameLoop previous = dashboardFrameLoops.remove(key);
        if (previous != null) {
            previous.stop();
        }
        FrameLoop frameLoop = new FrameLoop();
        // Negative durations are clamped to 0, then converted to seconds; for example, 450 ms
        // becomes 0.45.
        float durationSeconds = Math.max(0L, durationMillis) / 1000f;
        frameLoop.start(new TimedFrameStep(durationSeconds, interpolator, step, onComplete));
        dashboardFrameLoops.put(key, frameLoop);
    }

    public final void animateTranslationX(String key, View view, float targetX, long durationMillis, BaseInterpolator interpolator) {
        // Starts from the current translation, so an interrupted slide continues from where the
        // view is now. The final argument 1 is used for X, and animateTranslationY passes 0.
        float startX = view.getTranslationX();
        startFrameLoop(key, durationMillis, interpolator, new TranslationStep(this, view, startX, targetX, 1), null);
    }

    public final void animateTranslationY(String key, View view, float targetY, BaseInterpolator interpolator) {
        float startY = view.getTranslationY();
        // Vertical slides always last 450 ms.
        startFrameLoop(key, 450, interpolator, new TranslationStep(this, view, startY, targetY, 0), null);
    }

    /**
     * The field is cleared, with any ad it had loaded or was loading, so the next panel refresh
     * creates a new controller and loads again.
     */
    public void destroyRewardedUpgradeVideo() {
        if (rewardedUpgradeVideoAd != null) {
            rewardedUpgradeVideoAd.release();
            rewardedUpgradeVideoAd = null;
            // Clearing both flags lets initializeCurrentControlUI's load condition pass again. The
            // load-failed flag is left as it is.
            rewardedUpgradeAdAvailable = false;
            rewardedUpgradeAdLoading = false;
        }
    }

    public void clearCoinsFromScreen() {
        // Each coin view is removed and its loop stopped; null entries are skipped. Without
        // gameContainer the views are not removed, but the list is still cleared.
        if (coinsList != null && !coinsList.isEmpty()) {
            if (gameContainer != null) {
                for (int i = 0; i < coinsList.size(); i++) {
                    GameConstants coin = coinsList.get(i);
                    if (coin != null) {
                        gameContainer.removeView(coin);
                        coin.frameLoop.stop();
                    }
                }
            }
            coinsList.clear();
        }
        // Diamonds are cleared even when there were no coins on screen.
        earnedDiamonds.clear();
    }

    public void earnCoinsFromBox(int coins) {
        // Sound, a full-screen white flash, and then BoxCoinsReveal runs once the flash has shown,
        // with the opened-gift view and the coin amount.
        playSounds.play(1f, playSounds.rocketLaunch, 1);
        ImageView flashView = new ImageView(DashboardActivity.this);
        flashView.setBackgroundColor(getColor(R.color.white));
        parentLayout.addView(flashView, -1, -1);
        ImageView openedGift = findViewById(R.id.openedGift);
        flashWhiteOverlay(flashView, new BoxCoinsReveal(this, openedGift, coins));
    }

    public void rotateWheel(ImageView arrowImage, ImageView specImage, float degrees) {
        // The wheel arrow and its image are kept at the same angle; nothing happens if either view
        // is missing.
        if (arrowImage == null || specImage == null) {
            return;
        }
        arrowImage.setRotation(degrees);
        specImage.setRotation(degrees);
    }

    public void openBox() {
        int richCoins;
        // Offline chest can be claimed once every five hours
        synchronized (PlayerProgress.upgradeLock) {
            SharedPreferences preferences = gameHelper.getMigratedPreferences();
            long now = Clock.currentTimeMillis();
            if (preferences != null && now - gameHelper.getLastOfflineEarnTime() >= 18000000L) {
                richCoins = Math.max(gameHelper.getOfflineReward(1), gameHelper.getOfflineReward(2));
                // The timestamp and the new coin total are written in one commit. The sum is done
                // in long and clamped, so a large balance plus the reward does not wrap; a failed
                // commit pays nothing.
                if (!preferences.edit().putLong("last_offline_earn", now)
                        .putInt("current_coins", UpgradeMath.clampToInt((long) gameHelper.getCoins() + richCoins)).commit()) {
                    richCoins = 0;
                }
            } else {
                richCoins = 0;
            }
        }
        // Nothing was paid (cooldown not over, no preferences, or failed write), so the countdown
        // is shown instead.
        if (richCoins <= 0) {
            showChallengeTime();
            return;
        }
        // Logs an earn_virtual_currency event with the reward amount, both to the analytics
        // service and to the local event log.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext().getApplicationContext());
        analytics.setUserProperty("release_version", "1.5.5");
        EventLogger eventLogger = EventLogger.getInstance();
        Bundle eventBundle = CommonUtils.bundleOf(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "Coins");
        eventBundle.putDouble(FirebaseAnalytics.Param.VALUE, richCoins);
        analytics.measurement.logEvent(eventBundle, null, "earn_virtual_currency", false);
        eventLogger.log("event=".concat("earn_virtual_currency"));
        // Reloads coins from the store because the commit above already added the reward.
        coins = gameHelper.getCoins();
        initializeCurrentControlUI();
        // Input stays blocked while the chest and coin animations run.
        isClickable = false;
        View giftButton = findViewById(R.id.giftButton);
        stopPulse(giftButton);

        ImageView openedGift;
        // Reuses an existing opened-gift view if there is one. It is removed and added again so it
        // is the last child, drawn on top, with fresh layout params.
        if (findViewById(R.id.openedGift) != null) {
            openedGift = findViewById(R.id.openedGift);
        } else {
            openedGift = new ImageView(DashboardActivity.this);
        }
        parentLayout.removeView(openedGift);
        int[] locations = new int[2];
        // Target is a square half the screen width, centred. For example, 1080 by 1920 gives side
        // 540 at position (270, 690).
        int sideLength = screenW / 2;
        locations[0] = (screenW - sideLength) / 2;
        locations[1] = (screenH - sideLength) / 2;

        ImageView boxImage = findViewById(R.id.boxImage);
        openedGift.setImageResource(R.drawable.box_1);
        openedGift.setId(R.id.openedGift);
        // Starts at the measured size of the box image, so the copy matches the box it replaces.
        SquareLayoutParams dynamicParams = new SquareLayoutParams(boxImage.getMeasuredWidth(), boxImage.getMeasuredWidth());
        parentLayout.addView(openedGift, dynamicParams);

        // Placed over the gift button with the real box hidden, so the copy appears to lift out of
        // it.
        openedGift.setTranslationX(giftButton.getX());
        openedGift.setTranslationY(giftButton.getY());
        boxImage.setVisibility(View.INVISIBLE);

        int boxImageWidth = boxImage.getMeasuredWidth();
        // The 500 ms move towards the centre is followed by the runnable posted at 500 ms, and the
        // payout at 650 ms, 150 ms after the chest arrives.
        startFrameLoop("dashboard.chest.open", 500, new AccelerateDecelerateInterpolator(),
                new ChestOpenStep(this, openedGift, giftButton, locations, boxImageWidth, sideLength), null);
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(4, openedGift), 500);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedPayout(richCoins, 2, this), 650);
    }

    public void closeBox() {
        // Does nothing unless a chest is open. The current translation and width are captured as
        // start values for the move back to the gift button.
        ImageView openedGift = findViewById(R.id.openedGift);
        if (openedGift != null) {
            ImageView boxImage = findViewById(R.id.boxImage);
            View giftButton = findViewById(R.id.giftButton);

            stopPulse(giftButton);
            float openedGiftX = openedGift.getTranslationX();
            float openedGiftY = openedGift.getTranslationY();
            int openedGiftWidth = openedGift.getMeasuredWidth();
            int boxImageWidth = boxImage.getMeasuredWidth();
            // ChestCloseEnd runs when the loop completes and is given both the opened copy and the
            // real box image.
            startFrameLoop("dashboard.chest.close", 500, new AccelerateDecelerateInterpolator(),
                    new ChestCloseStep(this, openedGift, openedGiftX, giftButton, openedGiftY, openedGiftWidth, boxImageWidth),
                    new ChestCloseEnd(0, this, openedGift, boxImage));
        }
    }

    public String[] getRemainingChallengeTime() {
        // Splits the remaining cooldown into zero-padded parts. For example, 7,384,000 ms gives
        // hours 2, minutes 123 minus 120 = 3, and seconds (7,384,000 minus 7,380,000) / 1000 = 4,
        // so "02", "03", "04". A negative remainder would give negative parts; showChallengeTime
        // calls this only when the remainder is positive.
        long remainingTime = 18000000L - (Clock.currentTimeMillis() - gameHelper.getLastOfflineEarnTime());
        String[] results = new String[3];
        long hours = remainingTime / 3600000L;
        long minutes = remainingTime / 60000L - 60L * hours;
        long seconds = (remainingTime - (60000L * minutes + 3600000L * hours)) / 1000L;
        results[0] = hours < 10L ? "0" + hours : String.valueOf(hours);
        results[1] = minutes < 10L ? "0" + minutes : String.valueOf(minutes);
        results[2] = seconds < 10L ? "0" + seconds : String.valueOf(seconds);
        return results;
    }

    public void initCoinsCountUI() {
        // Skipped when the layout has no coin counter.
        TextView coinsCountTxt = findViewById(R.id.coinsCountTxt);
        if (coinsCountTxt != null) {
            coinsCountTxt.setText(String.valueOf(coins));
        }
    }

    public void initHeartCountUI() {
        TextView heartCountTxt = findViewById(R.id.heartCountTxt);
        if (heartCountTxt != null) {
            heartCountTxt.setText(String.valueOf(hearts));
        }
    }

    public void initLevelCountUI() {
        TextView levelCountTxt = findViewById(R.id.levelCountTxt);
        // The number is placed through the level_count string resource.
        levelCountTxt.setText(getResources().getString(R.string.level_count, String.valueOf(level)));
    }

    public void initControlValues() {
        // Copies level, coins and hearts from the progress store into the fields the UI reads.
        level = gameHelper.getCurrentLevel();
        coins = gameHelper.getCoins();
        hearts = gameHelper.getHearts();
    }

    public void initGameVariables() {
        initControlValues();
        fightType = gameHelper.getCurrentFightType();
        // One starting ball for a boss fight, three when the fight type equals 4 (the GAME_END
        // value), otherwise two.
        onStartBalls = gameHelper.isBossFight() ? 1 : (gameHelper.getCurrentFightType() == GAME_END) ? 3 : 2;
        coins = gameHelper.getCoins();
        hearts = gameHelper.getHearts();

        // Per-round flags and the destroyed count are reset. The score resumes from stored
        // preferences, or 0 without them.
        isProtected = false;
        isFraze = false;
        destroyedCount = 0;
        SharedPreferences sp = gameHelper.getUserPreferences(gameHelper.context);
        currentScoreCount = (sp != null) ? sp.getInt("current_score", 0) : 0;
    }

    public void initScreenSizes() {
        // Runs only after gameContainer has been measured and a cannon exists, so the sizes are
        // never computed from zero.
        if (gameContainer != null && cannon != null && gameContainer.getMeasuredHeight() > 0) {
            screenW = gameContainer.getMeasuredWidth();
            screenH = gameContainer.getMeasuredHeight();
            w = screenW;
            h = Clock.getUsableHeight(DashboardActivity.this, screenH);
            // The cannon is the smaller of 20% of the width and 18% of the usable height. For
            // example, 1080 wide and 1700 usable give min(216, 306) = 216; half is 108.0, a whole
            // number, so the size becomes 217. A size of 215 gives 107.5 and is kept.
            int cannonSize = Math.min(Math.round(screenW * 0.2f), Math.round(h * 0.18f));
            double halfSize = cannonSize / 2.0f;
            // Keep the cannon size odd
            cannon.cannonSize = halfSize == Math.ceil(halfSize) ? cannonSize + 1 : cannonSize;
            cannon.buildLayout();
            android.view.ViewGroup.LayoutParams ballScreenParams = ballScreen.getLayoutParams();
            // The params are set only when the height changes, avoiding a layout request when
            // nothing moved.
            if (ballScreenParams.height != h) {
                ballScreenParams.height = h;
                ballScreen.setLayoutParams(ballScreenParams);
            }

            if (skinView != null) {
                // Posted to the cannon so the step runs after the cannon's layout pass.
                cannon.post(new LayoutStep(0, this));
            }
            // The ball area's x offset and the playable width and height are handed to the
            // progress store for other code to read.
            offset = (int) ballScreen.getX();
            gameHelper.gameWidth = w;
            gameHelper.gameHeight = h;
        }
    }

    public void hideButtons() {
        View bottomButtonsContainer = findViewById(R.id.bottomButtonsContainer);
        View earningsContainer = findViewById(R.id.earningsContainer);
        View progressContainer = findViewById(R.id.progressContainer);
        TextView currentLevelTxt = findViewById(R.id.currentLevelTxt);
        TextView nextLevelTxt = findViewById(R.id.nextLevelTxt);
        ProgressBar gameProgress = findViewById(R.id.gameProgress);
        View settingsContainer = findViewById(R.id.settingsContainer);
        View giftButton = findViewById(R.id.giftButton);
        View storeBtn = findViewById(R.id.storeBtn);
        View storeLabel = findViewById(R.id.storeLabel);
        View quickActions = findViewById(R.id.dashboardQuickActions);
        View gameModeContainer = findViewById(R.id.gameModeSelectorContainer);

        // Level progress restarts at 0 each time play begins.
        gameProgress.setProgress(0);

        // Each control slides off with an anticipating bounce under the same key showButtons uses,
        // so switching mid-slide reverses smoothly. Earnings move right by their width plus 50,
        // settings move left by twice their width, the gift moves right, and the store, its label
        // and the quick actions move left by the store width plus 100, so those three move
        // together.
        animateTranslationY("dashboard.bottom", bottomButtonsContainer, bottomButtonsContainer.getMeasuredHeight(), new AnticipateInterpolator());
        animateTranslationX("dashboard.earnings", earningsContainer, earningsContainer.getMeasuredWidth() + 50, 450, new AnticipateInterpolator());
        animateTranslationX("dashboard.settings", settingsContainer, -(settingsContainer.getMeasuredWidth() * 2), 350, new AnticipateInterpolator());
        animateTranslationX("dashboard.gift", giftButton, giftButton.getMeasuredWidth() + 100, 450, new AnticipateInterpolator());
        animateTranslationX("dashboard.store", storeBtn, -(storeBtn.getMeasuredWidth() + 100), 450, new AnticipateInterpolator());
        animateTranslationX("dashboard.storeLabel", storeLabel, -(storeBtn.getMeasuredWidth() + 100), 450, new AnticipateInterpolator());
        animateTranslationX("dashboard.quickActions", quickActions, -(storeBtn.getMeasuredWidth() + 100), 450, new AnticipateInterpolator());
        if (gameModeContainer != null) {
            // The game-mode selector fades over 180 ms, and GameModeEndStep runs when the fade
            // ends.
            startFrameLoop("dashboard.gameMode", 180, new android.view.animation.AccelerateDecelerateInterpolator(), new GameModeStep(this, gameModeContainer, 0), new GameModeEndStep(gameModeContainer, 0));
        }
        // The level panel becomes visible and settles at translation 0, with the current and next
        // level labels bound.
        progressContainer.setVisibility(View.VISIBLE);
        animateTranslationY("dashboard.level", progressContainer, 0, new OvershootInterpolator());
        ObjectUtils.bindLevelText(currentLevelTxt, gameHelper, level, false);
        ObjectUtils.bindLevelText(nextLevelTxt, gameHelper, level + 1, false);
    }

    public void showButtons() {
        View bottomButtonsContainer = findViewById(R.id.bottomButtonsContainer);
        View earningsContainer = findViewById(R.id.earningsContainer);
        View progressContainer = findViewById(R.id.progressContainer);
        ProgressBar gameProgress = findViewById(R.id.gameProgress);
        View settingsContainer = findViewById(R.id.settingsContainer);
        View giftButton = findViewById(R.id.giftButton);
        View storeBtn = findViewById(R.id.storeBtn);
        View storeLabel = findViewById(R.id.storeLabel);
        View quickActions = findViewById(R.id.dashboardQuickActions);
        View gameModeContainer = findViewById(R.id.gameModeSelectorContainer);

        gameProgress.setProgress(0);

        // Reverses hideButtons: the same keys, with targets of 0 and an overshoot.
        animateTranslationY("dashboard.bottom", bottomButtonsContainer, 0, new OvershootInterpolator());
        animateTranslationX("dashboard.earnings", earningsContainer, 0, 450, new OvershootInterpolator());
        animateTranslationX("dashboard.settings", settingsContainer, 0, 350, new OvershootInterpolator());
        animateTranslationX("dashboard.gift", giftButton, 0, 450, new OvershootInterpolator());
        animateTranslationX("dashboard.store", storeBtn, 0, 450, new OvershootInterpolator());
        animateTranslationX("dashboard.storeLabel", storeLabel, 0, 450, new OvershootInterpolator());
        animateTranslationX("dashboard.quickActions", quickActions, 0, 450, new OvershootInterpolator());
        if (gameModeContainer != null) {
            gameModeContainer.setVisibility(View.VISIBLE);
            // Set to transparent and slightly shrunk (0.92) before the 280 ms step animates it in.
            gameModeContainer.setAlpha(0f);
            gameModeContainer.setScaleX(0.92f);
            gameModeContainer.setScaleY(0.92f);
            startFrameLoop("dashboard.gameMode", 280, new OvershootInterpolator(), new GameModeStep(this, gameModeContainer, 2), null);
        }
        // The level panel is hidden at once and moved up by its own height, ready for the next
        // hideButtons.
        progressContainer.setVisibility(View.INVISIBLE);
        animateTranslationY("dashboard.level", progressContainer, -progressContainer.getMeasuredHeight(), new AnticipateInterpolator());
        playSounds.play(0.4f, playSounds.swipeMenu, 1);
    }

    public void printHashKey() {
    }

    public void recordGameplayCoinsEarned(int richCoins) {
        // Counts only positive amounts, and only after a rewarded upgrade this session.
        // onUpgradePurchased needs this flag before it re-enables the rewarded upgrade.
        if (richCoins <= 0 || !rewardedUpgradeUsedInSession) {
            return;
        }
        gameplayCoinsEarnedAfterRewardedUpgrade = true;
    }

    public final void earnCoinsWithAnimation(int currencyType, int richCoins, boolean taskCoins) {
        // At most 50 coin sprites are animated, whatever the amount.
        int richCoinsToAnimate = Math.min(richCoins, 50);
        Math.max(1, Math.round((float) richCoins / richCoinsToAnimate));
        int animatedTargetCurrent;
        if (currencyType == 1) {
            animatedTargetCurrent = gameHelper.getCoins();
        } else {
            animatedTargetCurrent = gameHelper.getHearts();
        }
        // With taskCoins the amount is already in the store, so the count starts below it (not
        // under 0); otherwise it starts at the current balance and the amount is added below. For
        // example, with 500 coins and a reward of 120, the non-task start is 500 and the store
        // becomes 620; with taskCoins and a store at 620, the start is 500.
        int startAmount = taskCoins ? Math.max(0, animatedTargetCurrent - richCoins) : animatedTargetCurrent;
        // A zero or negative amount returns before the store, sound or flash are touched.
        if (richCoins <= 0) {
            return;
        }
        if (!taskCoins) {
            if (currencyType == 1) {
                gameHelper.addCoins(richCoins);
            } else {
                gameHelper.addHearts(richCoins);
            }
        }
        // The fields and upgrade panel are refreshed at once, so affordability reflects the new
        // balance while the animation plays.
        coins = gameHelper.getCoins();
        hearts = gameHelper.getHearts();
        initializeCurrentControlUI();
        playSounds.play(1f, playSounds.rocketLaunch, 1);
        ImageView flashView = new ImageView(DashboardActivity.this);
        flashView.setBackgroundColor(getColor(R.color.white));
        parentLayout.addView(flashView, -1, -1);
        // EarnCoinsStep runs after the flash and gets the sprite count, the start value, the full
        // amount and the currency type.
        flashWhiteOverlay(flashView, new EarnCoinsStep(this, richCoinsToAnimate, startAmount, richCoins, currencyType));
    }

    public void animatedEarnCoins(int currencyType, int richCoins) {
        earnCoinsWithAnimation(currencyType, richCoins, false);
    }

    public final void checkDailyBonus() {
        if (gameHelper != null) {
            SharedPreferences dailyBonusPref = gameHelper.getUserPreferences(gameHelper.context);
            // The daily bonus uses a stored day index, 0 when unset, compared with
            // Clock.getDayIndex below.
            int dailyLastLoginTime = (dailyBonusPref != null) ? dailyBonusPref.getInt("daily_bonus_last_time", 0) : 0;
            Clock.getDayIndex();
            gameHelper.getDailyBonusLastDay();
            float weeks = gameHelper.getDailyBonusLastDay() / 7.0f;
            Math.round((weeks - (int) weeks) * 7.0f);
            gameHelper.getDailyBonusLastDay();

            // An earlier stored day means today's bonus has not been claimed. The dashboard is
            // locked in GAME_EARN until DailyBonusStep runs from the dialog's callback holder.
            if (dailyLastLoginTime < Clock.getDayIndex()) {
                GameState = GAME_EARN;
                isClickable = false;
                TaggedDispatcher dialog = new TaggedDispatcher(DashboardActivity.this, 4);
                dialog.showDailyBonusDialog(true);
                DailyBonusStep afterReward = new DailyBonusStep(3, this);
                // The holder is created lazily on the dialog, and its callback is set after the
                // dialog is shown.
                OnCancelCallback callbacks = (OnCancelCallback) dialog.callbackHolder;
                if (callbacks == null) {
                    callbacks = new OnCancelCallback(6);
                    dialog.callbackHolder = callbacks;
                }
                callbacks.callback = afterReward;
                return;
            }
            // No bonus is due, so this finishes the same way as finishEarningsFlow.
            GameState = GAME_DASHBOARD;
            isClickable = true;
            onDashboardEarningsFlowFinished();
            return;
        }
        // Without a progress store there is nothing to check, so the flow finishes directly.
        GameState = GAME_DASHBOARD;
        isClickable = true;
        onDashboardEarningsFlowFinished();
    }

    public boolean canShowDashboardEarnings() {
        // Earnings dialogs appear only on an idle, live, focused dashboard.
        if (GameState != GAME_DASHBOARD || isFinishing() || isDestroyed() || !hasWindowFocus()) {
            return false;
        }
        ViewGroup contentFrame = findViewById(R.id.contentFrame);
        // A missing content frame counts as empty; any child in it means another screen covers the
        // dashboard.
        return contentFrame == null || contentFrame.getChildCount() == 0;
    }

    public void checkEarningsOnStart() {
        if (!canShowDashboardEarnings()) {
            return;
        }
        if (gameHelper != null) {
            // A positive pending reward in the migrated preferences triggers the offline-earnings
            // dialog; otherwise control goes on to checkDailyBonus.
            SharedPreferences prefs = gameHelper.getMigratedPreferences();
            int storedReward = (prefs != null) ? prefs.getInt("pending_offline_earnings_reward", 0) : 0;
            if (storedReward > 0) {
                long rewardStartTime = 0;
                SharedPreferences prefsForStartTime = gameHelper.getMigratedPreferences();
                if (prefsForStartTime != null) {
                    rewardStartTime = prefsForStartTime.getLong("pending_offline_earnings_reward_start", 0);
                }

                int offlineReward;
                SharedPreferences rewardPrefs = gameHelper.getMigratedPreferences();
                if (rewardPrefs != null) {
                    offlineReward = rewardPrefs.getInt("pending_offline_earnings_reward", 0);
                } else {
                    offlineReward = 0;
                }
                // Switching to GAME_EARN makes canShowDashboardEarnings fail, so a second call
                // cannot open another dialog.
                GameState = GAME_EARN;
                isClickable = false;

                DialogState dialogState = new DialogState(DashboardActivity.this);
                OfflineRewardCallback dialogCallback = new OfflineRewardCallback(this, rewardStartTime, 0);
                ActionListener callbacks = (ActionListener) dialogState.callbackHolder;
                if (callbacks == null) {
                    callbacks = new ActionListener(7, false);
                    dialogState.callbackHolder = callbacks;
                }
                callbacks.callback = dialogCallback;
                // The shared dialog state starts with nothing collected, rewarded or dismissed;
                // the collect, cancel and video paths read these flags.
                dialogState.rewardCollected = false;
                dialogState.videoRewarded = false;
                dialogState.dismissed = false;
                if (!isFinishing()) {
                    GameDialog dialog = new GameDialog(DashboardActivity.this);
                    // Feature 1 is Window.FEATURE_NO_TITLE. The transparent background and -1
                    // layout make the dialog's own layout fill the window.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_offline_bonus_layout);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.getWindow().setLayout(-1, -1);
                    }
                    DialogController videoAd = new DialogController(DashboardActivity.this);
                    View collectBtn = dialog.findViewById(R.id.collectBtn);
                    View videoAdBtn = dialog.findViewById(R.id.videoAdBtn);
                    TextView videoEarnTxt = dialog.findViewById(R.id.videoEarnTxt);
                    ((TextViewCustom) dialog.findViewById(R.id.countTxt)).setText(Clock.formatNumber(offlineReward));
                    // The video option shows twice the base reward.
                    videoEarnTxt.setText(Clock.formatNumber(offlineReward * 2));
                    // Collect and cancel both pay the base amount through the shared dialogState.
                    // A completed video pays through DoubleRewardAction, and closing the video
                    // also routes to OfflineCollectAction.
                    new ButtonBinder(collectBtn, true).bind(new OfflineCollectAction(dialogState, dialog, offlineReward));
                    new ButtonBinder(videoAdBtn, true).bind(new VideoButtonAction(videoAdBtn, 5, videoAd));
                    dialog.setOnCancelListener(new OfflineCancelListener(dialogState, dialog, offlineReward));
                    dialog.setOnDismissListener(new DialogDismissListener(1, videoAd));
                    dialog.show();
                    View dialogScrim = dialog.findViewById(R.id.dialogScrim);
                    if (dialogScrim != null) {
                        // Posted so the scrim animation starts after the shown dialog has laid out
                        // its views.
                        dialogScrim.post(new ScrimAnimation(dialogState, dialogScrim, 5, false));
                    }
                    // The video callbacks switch the video button's state on load and on load
                    // failure.
                    videoAd.callbacks().onLoaded = new VideoLoadedListener(videoAdBtn);
                    videoAd.callbacks().onLoadFailed = new ViewStateAction(7, videoAdBtn);
                    videoAd.callbacks().onRewarded = new DoubleRewardAction(dialogState, dialog, offlineReward, videoAdBtn);
                    videoAd.callbacks().onClosed = new OfflineCollectAction(dialogState, dialog, offlineReward);
                }
                return;
            }
        }
        // Reached when there is no pending reward or no progress store.
        checkDailyBonus();
    }

    public void initializeCurrentControlUI() {
        // Steps per level and the unlock level appear only in display strings; the arithmetic
        // below hard-codes 5.
        Integer stepsPerLevel = 5;
        Integer unlockLevel = 2;
        // Card numbers outside 1 to 4 would index past the arrays, so they and a missing store
        // exit early.
        if (currentControl < 1 || currentControl > 4 || gameHelper == null) {
            return;
        }

        int[] cardRoots = new int[]{R.id.speedBtn, R.id.powerBtn, R.id.coinsBtn, R.id.offlineBtn};
        int[] cardIcons = new int[]{R.id.speedIcon, R.id.powerIcon, R.id.earningsIcon, R.id.offlineEarnIcon};
        int[] cardImages = new int[]{
                R.drawable.dashboard_speed,
                R.drawable.dashboard_power,
                R.drawable.dashboard_coin,
                R.drawable.dashboard_offline
        };
        int[] cardTitles = new int[]{
                R.string.upgrade_fire_rate,
                R.string.upgrade_damage,
                R.string.upgrade_coins,
                R.string.upgrade_offline
        };

        int selectedIndex = currentControl - 1;
        int currentSteps = gameHelper.getUpgradeSteps(currentControl);
        // Level and the step within it come from the stored step count. For example, 12 steps give
        // level 12 / 5 + 1 = 3 and step 12 % 5 = 2; negative counts are treated as 0.
        int currentLevel = (Math.max(0, currentSteps) / 5) + 1;
        int currentStep = Math.max(0, currentSteps) % 5;
        int type = gameHelper.getCurrentCannon();
        int value = gameHelper.getCurrentSpeed();
        // The speed shown is the cannon's cooldown figure plus the stored speed.
        int speed = PlayerProgress.getCannonCooldown(type) + value;
        SharedPreferences powerPrefs = gameHelper.getMigratedPreferences();
        int basePower = (powerPrefs != null) ? powerPrefs.getInt("current_power", 2) : 2;
        // Extra damage granted by the selected cannon
        int cannonPower;
        switch (type) {
            case 2:
            case 4:
                cannonPower = 15;
                break;
            case 5:
            case 8:
                cannonPower = 25;
                break;
            case 6:
            case 7:
                cannonPower = 20;
                break;
            case 9:
                cannonPower = 2;
                break;
            default:
                cannonPower = 0;
                break;
        }
        // For example, cannon type 5 with stored power 10 shows 35.
        int power = cannonPower + basePower;
        int coins = gameHelper.getEarningsRate(type);
        SharedPreferences sp = gameHelper.getUserPreferences(gameHelper.context);
        // The offline earnings rate defaults to 3 when the preferences are missing.
        int offlineCoins = (sp != null) ? sp.getInt("current_offline_earnings", 3) : 3;

        int[] values = new int[]{speed, power, coins, offlineCoins};
        // The cannon's share of each value, shown as a coloured "+n"; the offline card has none.
        int cooldownBonus = PlayerProgress.getCannonCooldown(type);
        int powerBonus;
        switch (type) {
            case 2:
            case 4:
                powerBonus = 15;
                break;
            case 5:
            case 8:
                powerBonus = 25;
                break;
            case 6:
            case 7:
                powerBonus = 20;
                break;
            case 9:
                powerBonus = 2;
                break;
            default:
                powerBonus = 0;
                break;
        }
        int[] addedSpecs = new int[]{
                cooldownBonus,
                powerBonus,
                PlayerProgress.getCannonBonus(type),
                0
        };
        String[] suffixes = new String[]{" bps", " HP", "%", "%"};
        TextView upgradeLevel = findViewById(R.id.upgradeLevelTxt), price = findViewById(R.id.priceTxt);
        TextViewCustom specifications = findViewById(R.id.specificationsTxt);
        View buyBtn = findViewById(R.id.buyBtn);
        upgradeLevel.setText(getString(R.string.upgrade_level_title, getString(cardTitles[selectedIndex]), currentLevel));

        String valueText = getString(R.string.upgrade_progress, currentStep, stepsPerLevel);
        // For example, power 35 with cannon bonus 25 gives "35 HP +25", with "+25" wrapped in a
        // coloured font tag. The content description states the base text and then the included
        // bonus in words, since colour alone is not read aloud.
        String specsTxt = values[selectedIndex] + suffixes[selectedIndex];
        if (addedSpecs[selectedIndex] > 0) {
            String addedText = "+" + addedSpecs[selectedIndex];
            String richText = specsTxt + " " + addedText;
            specifications.getResources().getString(R.color.specification_value_color);
            specifications.setText(Html.fromHtml(richText.replace(addedText, "<font color='#029AE4'>" + addedText + "</font>"), 0));
            richText.replace(addedText, "111");
            specifications.setContentDescription(specsTxt + ". " + getString(R.string.upgrade_cannon_included, addedSpecs[selectedIndex] + suffixes[selectedIndex]));
        } else {
            specifications.setText(specsTxt);
            specifications.setContentDescription(specsTxt);
        }

        ((ImageView) findViewById(R.id.selectedUpgradeIcon)).setImageResource(cardImages[selectedIndex]);

        // Upgrades unlock after level 1, matching the unlock level of 2 shown in the text.
        boolean unlocked = gameHelper.getCurrentLevel() > 1;
        boolean byCoins = gameHelper.getUpgradeCost(currentControl) <= gameHelper.getCoins();
        // watchAdUpgrade and watchAdStandBy differ only when GameState is GAME_TUTORIAL, since
        // both need level above 1 and a usable rewarded upgrade.
        boolean watchAdUpgrade = unlocked && canUseRewardedUpgrade(currentControl);
        boolean watchAdStandBy = isRewardedUpgradeEligible(currentControl);
        // The ad controller and its callbacks are created once and reused. A load starts only when
        // no ad is ready, none is loading and no load has failed.
        if (watchAdStandBy && !rewardedUpgradeAdAvailable && !rewardedUpgradeAdLoading && !rewardedUpgradeAdLoadFailed) {
            if (rewardedUpgradeVideoAd == null) {
                rewardedUpgradeVideoAd = new DialogController(DashboardActivity.this);
                rewardedUpgradeVideoAd.callbacks().onShowFailed = new TaskResult(1, this);
                rewardedUpgradeVideoAd.callbacks().onLoaded = new UpgradeAdLoadedCallback(2, this);
                rewardedUpgradeVideoAd.callbacks().onOpened = new OnTouchCallback(3, this);
                rewardedUpgradeVideoAd.callbacks().onRewarded = new OnCancelCallback(1, this);
                rewardedUpgradeVideoAd.callbacks().onLoadFailed = new RewardHelper(2, this);
                rewardedUpgradeVideoAd.callbacks().onClosed = new UpgradeAdClosedCallback(3, this);
            }
            rewardedUpgradeAdLoading = true;
            rewardedUpgradeVideoAd.load();
        }
        // Enabled when the upgrade is affordable, or when a loaded video is ready with no request
        // in flight; the grey background appears only when neither holds.
        boolean buyEnabled = unlocked && byCoins;
        boolean adEnabled = watchAdStandBy && rewardedUpgradeAdAvailable && !rewardedUpgradeAdRequestInProgress;
        buyBtn.setEnabled(buyEnabled || adEnabled);
        buyBtn.setBackgroundResource(!buyEnabled && !adEnabled ? R.drawable.dashboard_buy_disabled : R.drawable.dashboard_buy_button_green);

        if (!unlocked) {
            price.setText(getString(R.string.upgrade_unlock_short, unlockLevel));
            buyBtn.setContentDescription(getString(R.string.upgrade_unlock_level, unlockLevel));
        } else if (watchAdUpgrade && !watchAdStandBy) {
            price.setText(getString(R.string.upgrade_unlock_short, unlockLevel));
            buyBtn.setContentDescription(getString(R.string.upgrade_unlock_level, unlockLevel));
        } else if (watchAdUpgrade) {
            price.setText(getString(R.string.offline_bonus_watch_ad));
            buyBtn.setContentDescription(getString(R.string.offline_bonus_watch_ad));
        } else {
            price.setText(String.valueOf(gameHelper.getUpgradeCost(currentControl)));
            // The offline card uses a plain label. Cards 1 and 2 also state the steps left to the
            // next level (for example, step 2 leaves 3), and card 3 gives only its unit.
            String action = currentControl == 4
                    ? getString(R.string.upgrade_offline_step)
                    : (currentControl <= 2
                    ? getString(R.string.upgrade_next_combat_step, 5 - currentStep, suffixes[selectedIndex].trim())
                    : getString(R.string.upgrade_next_step, suffixes[selectedIndex].trim()));
            buyBtn.setContentDescription(getString(R.string.upgrade_buy_description, action, gameHelper.getUpgradeCost(currentControl)));
        }
        ImageView actionIcon = findViewById(R.id.upgradeActionIcon);
        // Both branches show the icon; only the image differs between the video path and the coin
        // path.
        if (unlocked && watchAdUpgrade) {
            actionIcon.setImageResource(R.drawable.end_game_video_icon);
            actionIcon.setVisibility(View.VISIBLE);
        } else {
            actionIcon.setImageResource(R.drawable.upgrade_arrow);
            actionIcon.setVisibility(View.VISIBLE);
        }

        View priceIcon = findViewById(R.id.upgradePriceIcon);
        // The coin icon appears only beside a coin price.
        priceIcon.setVisibility(unlocked && !watchAdUpgrade ? View.VISIBLE : View.GONE);

        int[] steps = new int[]{R.id.upgradeStep1, R.id.upgradeStep2, R.id.upgradeStep3, R.id.upgradeStep4, R.id.upgradeStep5};
        // Five pips in skin colours. Pips below the current step are filled and opaque and the
        // rest are dimmed to 0.45; for example, step 2 fills the first two.
        for (int i = 0; i < steps.length; i++) {
            View step = findViewById(steps[i]);
            int skinIndex = gameHelper.getCurrentSkin();
            boolean stepFill = i < currentStep;
            GradientDrawable stepDrawable = SkinApplier.createSkinDrawable(Skin.mapSkinVariant(skinIndex), stepFill);
            stepDrawable.setShape(GradientDrawable.RECTANGLE);
            stepDrawable.setCornerRadius(Clock.toPixels(10f));
            step.setBackground(stepDrawable);
            step.setAlpha(i < currentStep ? 1f : 0.45f);
        }
        findViewById(R.id.upgradeProgressRow).setContentDescription(valueText);

        for (int i = 0; i < cardRoots.length; i++) {
            findViewById(cardRoots[i]).setBackgroundResource(i == selectedIndex ? R.drawable.dashboard_upgrade_selected : R.drawable.dashboard_upgrade_idle);
            ImageView imageView = findViewById(cardIcons[i]);
            // Once unlocked, every card the player can afford pulses its icon. startPulse ignores
            // a card that is already pulsing.
            boolean canBuy = unlocked && gameHelper.getUpgradeCost(i + 1) <= gameHelper.getCoins();
            if (canBuy) {
                startPulse(imageView);
            } else if (!canBuy) {
                stopPulse(imageView);
            }
        }

        int[] cardLevels = new int[]{R.id.speedUpgradeLevel, R.id.powerUpgradeLevel, R.id.coinsUpgradeLevel, R.id.offlineUpgradeLevel};
        int[] cardIndicators = new int[]{R.id.speedIndicator, R.id.powerIndicator, R.id.coinsIndicator, R.id.offlineIndicator};
        for (int i = 0; i < cardIndicators.length; i++) {
            ProgressBar indicator = findViewById(cardIndicators[i]);
            if (indicator == null) {
                continue;
            }

            int steps_card = gameHelper.getUpgradeSteps(i + 1);
            int level_card = (Math.max(0, steps_card) / 5) + 1;
            int step_card = Math.max(0, steps_card) % 5;
            TextViewCustom levelTxt = findViewById(cardLevels[i]);
            levelTxt.setText(getString(R.string.upgrade_card_level, level_card));
            levelTxt.setContentDescription(getString(R.string.upgrade_card_level, level_card) + ", " + getString(R.string.upgrade_progress, step_card, stepsPerLevel));
            GradientDrawable background = SkinApplier.createSkinDrawable(Skin.mapSkinVariant(gameHelper.getCurrentSkin()), false);
            GradientDrawable progress = SkinApplier.createSkinDrawable(Skin.mapSkinVariant(gameHelper.getCurrentSkin()), true);
            background.setShape(GradientDrawable.RECTANGLE);
            progress.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(Clock.toPixels(10f));
            progress.setCornerRadius(Clock.toPixels(10f));
            // The clip drawable reveals the progress layer from the start edge. The background and
            // progress ids are the ones ProgressBar looks up, and the tint lists are cleared so
            // the skin colours are not overridden. Five steps fill the bar.
            ClipDrawable clipDrawable = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, clipDrawable});
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.progress);
            indicator.setProgressTintList(null);
            indicator.setProgressBackgroundTintList(null);
            indicator.setProgressDrawable(layerDrawable);
            indicator.setMax(5);
            indicator.setProgress(step_card);
        }
    }

    public void initializeSpecificationsControls(int currentControl) {
        // The field is set before the refresh, because initializeCurrentControlUI reads it.
        this.currentControl = currentControl;
        initializeCurrentControlUI();
        View buyBtn = findViewById(R.id.buyBtn);
        // The buy button is rebound on each selection, so a tap buys the card selected last.
        new ButtonBinder(buyBtn, false).bind(new BuyStep(currentControl, 0, this));
    }

    public final void onUpgradePurchased(int currentControl, int price, boolean spendResources) {
        // Moves the tutorial highlight to the buy button at stage 2, 4, 6 or 8 for cards 1 to 4.
        // Cards 1 and 2 clear the previous highlight first.
        switch (currentControl) {
            case 1: {
                View tutorialRoot = tutorial.rootView;
                if (tutorialRoot != null) {
                    View buyBtn = tutorialRoot.findViewById(R.id.buyBtn);
                    if (buyBtn != null) {
                        tutorial.clearHighlight();
                        tutorial.highlight(buyBtn, 2, 2);
                    }
                }
                // A speed of exactly 30 unlocks skin 4.
                if (gameHelper.getCurrentSpeed() == 30) gameHelper.unlockSkin(4);
                break;
            }
            case 2: {
                View tutorialRoot = tutorial.rootView;
                if (tutorialRoot != null) {
                    View buyBtn = tutorialRoot.findViewById(R.id.buyBtn);
                    if (buyBtn != null) {
                        tutorial.clearHighlight();
                        tutorial.highlight(buyBtn, 4, 2);
                    }
                }
                break;
            }
            case 3: {
                View tutorialRoot = tutorial.rootView;
                if (tutorialRoot != null) {
                    View buyBtn = tutorialRoot.findViewById(R.id.buyBtn);
                    if (buyBtn != null) {
                        tutorial.highlight(buyBtn, 6, 2);
                    }
                }
                break;
            }
            case 4: {
                View tutorialRoot = tutorial.rootView;
                if (tutorialRoot != null) {
                    View buyBtn = tutorialRoot.findViewById(R.id.buyBtn);
                    if (buyBtn != null) {
                        tutorial.highlight(buyBtn, 8, 2);
                    }
                }
                break;
            }
        }
        // A coin purchase made after gameplay coins were earned following a rewarded upgrade makes
        // a new rewarded upgrade possible, and also allows ad loading to retry.
        if (spendResources && rewardedUpgradeUsedInSession && gameplayCoinsEarnedAfterRewardedUpgrade) {
            rewardedUpgradeUsedInSession = false;
            gameplayCoinsEarnedAfterRewardedUpgrade = false;
            rewardedUpgradeAdLoadFailed = false;
        }
        if (playSounds != null) playSounds.play(1f, playSounds.buy, 2);
        // Reloads counters from the store, which the purchase has changed.
        initGameVariables();
        initCoinsCountUI();
        if (spendResources) {
            // The names are indexed by card number minus 1; a spend event is logged only for coin
            // purchases.
            String[] names = {
                    "Speed",
                    "Power",
                    "GameCoins",
                    "OfflineCoins"
            };
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext().getApplicationContext());
            analytics.setUserProperty("release_version", "1.5.5");
            EventLogger eventLogger = EventLogger.getInstance();
            Bundle eventBundle = CommonUtils.bundleOf(FirebaseAnalytics.Param.ITEM_NAME, names[currentControl - 1]);
            eventBundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
            eventBundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "Coins");
            analytics.measurement.logEvent(eventBundle, null, "spend_virtual_currency", false);
            eventLogger.log("event=".concat("spend_virtual_currency"));
        }
        // Every purchase, paid or rewarded, triggers a profile sync.
        PlayGamesProfileSync.getInstance(DashboardActivity.this).syncNow();
        View upgradeProgressRow = findViewById(R.id.upgradeProgressRow);
        // The progress row dips to 0.4 alpha and is animated back over 240 ms as purchase
        // feedback.
        upgradeProgressRow.setAlpha(0.4f);
        startFrameLoop("dashboard.upgradeProgress", 240, new AccelerateDecelerateInterpolator(), new GameModeStep(this, upgradeProgressRow, 1), null);
    }

    public final boolean canUseRewardedUpgrade(int currentControl) {
        // Offered only while the player cannot afford the coin price, and only once per session
        // until the reset in onUpgradePurchased.
        return gameHelper != null && currentControl >= 1 && currentControl <= 4 && gameHelper.getCoins() < gameHelper.getUpgradeCost(currentControl) && !rewardedUpgradeUsedInSession;
    }

    public final boolean isRewardedUpgradeEligible(int currentControl) {
        // Adds the unlock level and excludes the tutorial, which showRewardedUpgradeAd and the
        // panel's load logic both check.
        return canUseRewardedUpgrade(currentControl) && gameHelper.getCurrentLevel() > 1 && GameState != GAME_TUTORIAL;
    }

    public final void startPulse(View view) {
        // The pulse is keyed by view id, so views sharing an id share one pulse, and a second
        // start on the same view is ignored.
        String key = "dashboard.pulse." + view.getId();
        if (dashboardFrameLoops.containsKey(key)) {
            return;
        }
        BaseInterpolator linear = new android.view.animation.LinearInterpolator();
        BaseInterpolator anticipate = new android.view.animation.AnticipateInterpolator();
        BaseInterpolator accelerate = new android.view.animation.AccelerateInterpolator();
        BaseInterpolator decelerate = new android.view.animation.DecelerateInterpolator();
        FrameLoop pulseLoop = new FrameLoop();
        // The loop is stored before it starts, so a stopPulse issued during the first frame can
        // still find it.
        dashboardFrameLoops.put(key, pulseLoop);
        pulseLoop.start(new PulseStep(this, view, linear, accelerate, anticipate, decelerate));
    }

    public final void stopPulse(View view) {
        String key = "dashboard.pulse." + view.getId();
        FrameLoop frameLoop = dashboardFrameLoops.remove(key);
        if (frameLoop != null) {
            frameLoop.stop();
        }
        // The rest pose is restored even when no pulse was running, so the view never stays
        // mid-pulse.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationY(0f);
    }

    public void showPauseBtn() {
        ImageView pauseBtn = findViewById(R.id.pauseBtn);
        pauseBtn.setImageResource(R.drawable.dashboard_pause);
        float pauseBtnX = pauseBtn.getTranslationX();
        float pauseBtnRotation = pauseBtn.getRotation();
        // Show and hide share one key, so toggling quickly reverses the button's motion. Mode 0
        // animates in and mode 1 animates out, both from the button's current position and
        // rotation.
        startFrameLoop("game.pause", 350, new OvershootInterpolator(), new PauseAnimStep(this, pauseBtn, pauseBtnX, pauseBtnRotation, 0), null);
        pauseBtn.setVisibility(View.VISIBLE);
    }

    public void hidePauseBtn() {
        ImageView pauseBtn = findViewById(R.id.pauseBtn);
        float pauseBtnX = pauseBtn.getTranslationX();
        float pauseBtnRotation = pauseBtn.getRotation();
        startFrameLoop("game.pause", 350, new AnticipateInterpolator(), new PauseAnimStep(this, pauseBtn, pauseBtnX, pauseBtnRotation, 1), null);
    }

    public void showChallengeTime() {
        View giftButton = findViewById(R.id.giftButton);
        // The countdown is not run during play, nor once the screen is destroyed.
        if (GameState != GAME_PLAY && !isDestroyed()) {
            // The previous countdown is cancelled first, so only one timer ticks at a time.
            if (handlerTimer != null && runnableTimer != null) {
                handlerTimer.removeCallbacks(runnableTimer);
                handlerTimer = null;
                runnableTimer = null;
            }
            View boxImage = findViewById(R.id.boxImage);
            TextViewCustom timeTxt = findViewById(R.id.timeTxt);
            long lastOfflineEarnTime = gameHelper.getLastOfflineEarnTime();
            long remainingMs = 18000000L - (Clock.currentTimeMillis() - lastOfflineEarnTime);

            // No claim on record, an expired cooldown, or a claim time at or after now all mean
            // the chest is ready: the timer is hidden and the gift pulses.
            if (lastOfflineEarnTime <= 0 || remainingMs <= 0 || remainingMs >= 18000000L) {
                timeTxt.setText("00:00:00");
                timeTxt.setVisibility(View.INVISIBLE);
                boxImage.setAlpha(1f);
                startPulse(giftButton);
                return;
            }
            stopPulse(giftButton);
            boxImage.setAlpha(0.85f);
            boxImage.setVisibility(View.VISIBLE);
            timeTxt.setVisibility(View.VISIBLE);

            String[] remainingTime = getRemainingChallengeTime();
            timeTxt.setText(remainingTime[0] + ":" + remainingTime[1] + ":" + remainingTime[2]);

            long timeToUpdate = 18000000L - (Clock.currentTimeMillis() - lastOfflineEarnTime);
            long hours = timeToUpdate / 3600000L;
            // restOfMinute is the part of the remaining time below a whole minute. For example,
            // 7,384,250 ms leaves 4,250, so the next tick is in 1000 ms; 300 leaves a delay of
            // 400.
            long restOfMinute = timeToUpdate - ((timeToUpdate / 60000L - 60L * hours) * 60000L + hours * 3600000L);
            handlerTimer = new Handler(Looper.getMainLooper());
            // The timer is kept in fields so the next call can cancel it.
            runnableTimer = new DispatchRunnable(3, this);
            long delay = Math.min(restOfMinute + 100L, 1000L);
            handlerTimer.postDelayed(runnableTimer, delay);
        }
    }

    public void openNewSkinDialogIfNeed() {
        if (gameHelper == null) {
            return;
        }
        SharedPreferences skinDialogTypePrefs = gameHelper.getUserPreferences(gameHelper.context);
        // A stored skin id marks a newly unlocked skin waiting to be announced; 0 means none.
        int skinDialogType = (skinDialogTypePrefs != null) ? skinDialogTypePrefs.getInt("state_skin_dialog", 0) : 0;
        if (skinDialogType == 0) {
            return;
        }
        DialogHolder skinDialog = new DialogHolder(DashboardActivity.this);
        int topType;
        SharedPreferences sp = gameHelper.getUserPreferences(gameHelper.context);
        topType = (sp != null) ? sp.getInt("state_skin_dialog", 0) : 0;
        GameDialog dialog = (GameDialog) skinDialog.dialog;
        if (!((DashboardActivity) skinDialog.activity).isFinishing()) {
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_skin_layout);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setLayout(-1, -1);
            }
            ImageView skinPreview = dialog.findViewById(R.id.skinPreview);
            ImageView frameImage = dialog.findViewById(R.id.frameImage);
            TextView useBtn = dialog.findViewById(R.id.useBtn);
            TextView cancelBtn = dialog.findViewById(R.id.cancelBtn);
            int previewRes;
            // The preview follows the mapped skin variant; unknown variants fall back to the first
            // skin's preview.
            switch (Skin.mapSkinVariant(topType)) {
                case 2:
                    previewRes = R.drawable.skin_2_preview;
                    break;
                case 3:
                    previewRes = R.drawable.skin_3_preview;
                    break;
                case 4:
                    previewRes = R.drawable.skin_4_preview;
                    break;
                case 5:
                    previewRes = R.drawable.skin_5_preview;
                    break;
                case 6:
                    previewRes = R.drawable.skin_6_preview;
                    break;
                case 7:
                    previewRes = R.drawable.skin_7_preview;
                    break;
                case 8:
                    previewRes = R.drawable.skin_8_preview;
                    break;
                case 9:
                    previewRes = R.drawable.skin_9_preview;
                    break;
                default:
                    previewRes = R.drawable.skin_1_preview;
                    break;
            }
            skinPreview.setImageResource(previewRes);
            frameImage.setBackgroundResource(SkinApplier.frameResource(topType));
            new ButtonBinder(cancelBtn, true).bind(new SkinDialogCancelAction(6, skinDialog));
            // The use button applies the announced skin through BuyStep mode 3; cancel and back
            // both go through the dialog holder.
            new ButtonBinder(useBtn, true).bind(new BuyStep(topType, 3, skinDialog));
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogCancelListener(2, skinDialog));
            dialog.show();
        }
        Context context = gameHelper.context;
        if (context != null) {
            SharedPreferences statePrefs = gameHelper.getUserPreferences(context);
            if (statePrefs != null) {
                SharedPreferences.Editor editor = statePrefs.edit();
                if (editor != null) {
                    // The pending id is cleared after the dialog is shown, or skipped while
                    // finishing, so it is never offered twice.
                    editor.putInt("state_skin_dialog", 0);
                    editor.apply();
                }
            }
        }
        playSounds.play(1f, playSounds.openSkin, 1);
        // ActionListener runs after the skin dialog closes, and is stored on the dialog holder's
        // lazily created callbacks.
        ActionListener afterClose = new ActionListener(1, this);
        SkinDialogCallbacks callbacks = (SkinDialogCallbacks) skinDialog.callbackHolder;
        if (callbacks == null) {
            callbacks = new SkinDialogCallbacks(8, false);
            skinDialog.callbackHolder = callbacks;
        }
        callbacks.callback = afterClose;
    }

    public void showRateAppDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("ball_breaker_settings", 0);
        // A saved rate_app flag stops the prompt for good; otherwise RatePrompt decides whether
        // the review request is made.
        if (sharedPreferences != null && sharedPreferences.getBoolean("rate_app", false)) {
            return;
        }
        RatePrompt ratePrompt = new RatePrompt(11);
        if (!RatePrompt.shouldShowRatePrompt(this)) {
            return;
        }
        ratePrompt.requestReview(this);
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A single 80 ms pulse at the device's default strength.
        vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    /**
     * Called when the start-of-dashboard flow ends: after the daily bonus check finds nothing due,
     * or through finishEarningsFlow.
     */
    public abstract void onDashboardEarningsFlowFinished();
}
