/*
 * Runs a shooting game board. A main cannon and up to two side cannons fire trails upward, and a
 * trail that reaches a ball damages it. A ball whose health reaches zero bursts into particles,
 * may split into smaller balls, and reports score, coins, sound and view updates to the
 * MainActivity held by callback. startGame resets all state and spawns the first balls, taken from
 * the BallSpec queue or, in infinite mode, generated by column number. The step methods
 * updateSlide, updateShots and updateTrails then take a frame time to move the board offset,
 * create shots and resolve hits. All state lives in public fields and lists, the lists are exposed
 * read-only through the visible* views, and entries are flagged done or destroyed rather than
 * taken out, so every scan skips flagged ones.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.views.Skin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public final class BallGameEngine {
    /**
     * spawnBall makes every column index that is a positive multiple of this value a big size-4
     * ball of kind 3, so columns 8, 16 and 24 are big and column 0 is not.
     */
    private static final int BIG_BALL_INTERVAL = 8;
    /**
     * removeBall loads this into bonusSpawnTimer when an infinite-mode column is cleared and the
     * timer is not already running.
     */
    private static final float BONUS_SPAWN_DELAY = 0.45f;
    /**
     * The number of cleared infinite-mode columns that raises difficulty by one, counted in
     * levelStepCount.
     */
    private static final int MAX_LEVEL_STEP = 6;
    /**
     * Loaded into finishDelay once, when the boss is destroyed while the game is running.
     */
    private static final float FINISH_DELAY = 0.75f;

    /**
     * While positive, updateShots derives the main rate through MathUtil.computeBound with a
     * factor of 2 instead of using the base rate directly; startGame sets it to 0.
     */
    public float boostTime;
    public float spareTimer;
    /**
     * Board-slide animation state shared by setBoardOffset and updateSlide: the start x, the time
     * spent so far and the total time. A slideDuration of 0 means boardX jumps straight to
     * targetOffsetX.
     */
    public float slideFrom;
    public float slideElapsed;
    public float slideDuration;
    /**
     * Fractional shot accumulators, one per cannon, in shots. updateShots adds rate times the
     * frame time and fires one shot for each whole unit.
     */
    public float mainCannonTimer;
    public float leftCannonTimer;
    public float rightCannonTimer;
    /**
     * The rate that slotCounts and slotAccumulators were built for. The initial 0 never matches a
     * real rate of at least 1, so the first shooting frame always builds the arrays.
     */
    public int lastShotRate;
    /**
     * Cleared columns since the last difficulty increase; it wraps back to 0 at MAX_LEVEL_STEP.
     */
    public int levelStepCount;
    public int clearedColumns;
    /**
     * Column id for the next spawnBall; it is used and then post-incremented, so the ids run 0, 1,
     * 2 and so on.
     */
    public int nextColumn;
    /**
     * Whether each side cannon fires. startGame copies these from the settings, and
     * onSideCannonHit clears them.
     */
    public boolean leftCannonEnabled;
    public boolean rightCannonEnabled;
    /**
     * Rocket barrage state. removeRocket reads barrageTime to tell whether a barrage is on, and
     * barrageTimer is 0.4 after a nearest-mode rocket finishes during a barrage, or −1 while such
     * a rocket flies.
     */
    public float barrageTime;
    public float barrageTimer;
    public float rocketCharge;
    /**
     * Set once when the boss dies; finishDelay then holds FINISH_DELAY.
     */
    public boolean endReached;
    public boolean paused;
    public float finishDelay;
    public boolean running;
    public boolean gameOver;
    public boolean finished;
    public boolean shooting;
    public boolean bonusActive;
    public boolean frozen;
    public float hitFlashX;
    public float hitFlashY;
    public float elapsedTime;
    public float freezeTime;
    public boolean shieldActive;
    public float shieldTime;
    public float flashTime;
    /**
     * Raw storage for the Ball, Trail, HomingRocket and Particle objects that the casts below
     * expect. Only this class adds to them, and the visible* views give read access.
     */
    public final ArrayList balls = new ArrayList();
    public final ArrayList trails = new ArrayList();
    public final ArrayList rockets = new ArrayList();
    public final ArrayList effects = new ArrayList();
    /**
     * BallSpec entries waiting to be spawned outside infinite mode. spawnQueuedBall takes from the
     * front and records each spawned id in spawnedIds.
     */
    public final ArrayDeque spawnQueue = new ArrayDeque();
    public final HashSet spawnedIds = new HashSet();
    /**
     * Collections.unmodifiableList returns live views, so these lists always show the current
     * contents of the raw lists without copying them.
     */
    public final List<Ball> visibleBalls = Collections.unmodifiableList(balls);
    public final List<Trail> visibleTrails = Collections.unmodifiableList(trails);
    public final List<HomingRocket> visibleRockets = Collections.unmodifiableList(rockets);
    public final List<Particle> visibleParticles = Collections.unmodifiableList(effects);
    /**
     * The main cannon follows boardX. The side cannons ease toward positions 0.58 cell widths to
     * either side of it.
     */
    public final CannonState mainCannon = new CannonState();
    public final CannonState leftCannon = new CannonState();
    public final CannonState rightCannon = new CannonState();
    /**
     * cannonsActive gates hitsSideCannon, and shootableFlag gates both updateCanShoot and
     * updateShots.
     */
    public boolean cannonsActive = true;
    public boolean shootableFlag = true;
    /**
     * Per-slot shot counts and weighted round-robin accumulators for the main cannon's fan. They
     * stay empty until updateShots first builds them.
     */
    public int[] slotCounts = new int[0];
    public int[] slotAccumulators = new int[0];
    public int difficulty = 1;
    /**
     * A value of −1 in these timers means no countdown is scheduled. startGame puts each one back
     * to −1 or to its initial delay.
     */
    public float bonusSpawnTimer = -1.0f;
    public float minionTimer = -1.0f;
    public float rocketTimer = -1.0f;
    public final GameSettings settings;
    public final GameCallback callback;
    public final Random random;
    /**
     * boardX is the current left x of the main cannon's cell, and targetOffsetX is where
     * updateSlide is moving it.
     */
    public float boardX;
    public float targetOffsetX;

    /**
     * Centers the cell horizontally and puts the main cannon one cell height above the board
     * bottom. With a 1000 wide board and a 200 wide cell, boardX is 400. A cell wider than the
     * board gives 0.
     */
    public BallGameEngine(GameSettings gameSettings, GameCallback callback) {
        this.settings = gameSettings;
        this.callback = callback;
        // Seeded from elapsedRealtime, so ball sizes, speeds, directions and particle spread
        // differ between runs.
        this.random = new Random(SystemClock.elapsedRealtime());
        float centeredX = Math.max(0.0f, (gameSettings.boardWidth - gameSettings.cellWidth) * 0.5f);
        this.boardX = centeredX;
        this.targetOffsetX = centeredX;
        CannonState cannonState = this.mainCannon;
        cannonState.visible = true;
        cannonState.x = centeredX;
        cannonState.y = gameSettings.boardHeight - gameSettings.cellHeight;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * shotTime, spawnTime and earnHintTime climb by the frame time up to 1, 0.26 and 0.6. Setting
     * shotTime to 0 on a shot restarts its one-second climb. A dying cannon disappears after
     * 2.36 s, or 0.75 s when companion is false.
     */
    public static void updateCannon(float step, CannonState cannonState, boolean companion) {
        cannonState.shotTime = Math.min(1.0f, cannonState.shotTime + step);
        cannonState.spawnTime = Math.min(0.26f, cannonState.spawnTime + step);
        cannonState.earnHintTime = Math.min(0.6f, cannonState.earnHintTime + step);
        if (cannonState.dying) {
            cannonState.dyingTime += step;
            if (cannonState.dyingTime >= (companion ? 2.36f : 0.75f)) {
                cannonState.gone = true;
                cannonState.visible = false;
            }
        }
    }

    /**
     * Records a vertical move for the ball to follow and restarts its progress at 0. The duration
     * is floored at 0.01 so that it stays positive even when 0 or a negative value is passed.
     */
    public static void startMotion(Ball ball, float fromY, float toY, float duration, boolean easeIn) {
        ball.easeIn = easeIn;
        ball.startY = fromY;
        ball.targetY = toY;
        ball.motionProgress = 0.0f;
        ball.motionDuration = Math.max(0.01f, duration);
    }

    /**
     * If min is greater than max, the result is min: for value 4, min 5 and max 3, the inner min
     * gives 3 and the outer max gives 5.
     */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float from, float to, float t) {
        return CommonUtils.interpolate(to, from, t, from);
    }

    /**
     * Shooting is on only if the caller asks for it and the shootable flag, running and
     * not-game-over conditions all hold. The timers change only when that state flips. On start
     * they are set to 1, so the next updateShots fires at once, because 1 plus rate × step is
     * already at least 1; on stop they are set to 0.
     */
    public final void updateCanShoot(boolean canShoot) {
        boolean shooting = canShoot && this.shootableFlag && this.running && !this.gameOver;
        if (this.shooting == shooting) {
            return;
        }
        this.shooting = shooting;
        this.mainCannonTimer = shooting ? 1.0f : 0.0f;
        this.leftCannonTimer = shooting ? 1.0f : 0.0f;
        this.rightCannonTimer = shooting ? 1.0f : 0.0f;
    }

    /**
     * Side is −1 for left and 1 for right, and the shot is vertical because its start and end x
     * are equal. With cellWidth 200, boardX 400 and shotWidth 20, the left shot's x is (−0.58 +
     * 0.5) × 200 + 400 − 10 = 374 and the right shot's is 606. It starts 0.68 cell heights above
     * the board bottom. Zeroing shotTime restarts the cannon's one-second shot clock in
     * updateCannon.
     */
    public final void fireCannon(int side, int rate) {
        float shotWidth = Math.max(1.0f, this.settings.shotWidth);
        float x = (side * 0.58f + 0.5f) * this.settings.cellWidth + this.boardX - shotWidth * 0.5f;
        addTrail(side, rate, x, x, Math.max(0.0f, this.settings.boardHeight - (this.settings.cellHeight * 0.68f)));
        (side < 0 ? this.leftCannon : this.rightCannon).shotTime = 0.0f;
    }

    /**
     * Creates the next infinite-mode ball from nextColumn and difficulty alone, without using the
     * spawn queue.
     */
    public final void spawnBall() {
        int column = this.nextColumn;
        // every few balls a large special ball is spawned
        boolean big = column > 0 && column % Math.max(1, BIG_BALL_INTERVAL) == 0;
        // Big balls are always size 4; other columns get a random size from 1 to 4.
        int size = big ? 4 : this.random.nextInt(4) + 1;
        ShotUpgrade shotUpgrade = this.settings.shotUpgrade;
        // With no shot upgrade, health is difficulty × size × 2 + 2, so size 3 at difficulty 1 has
        // 8. Both branches keep health at least 1.
        int health = shotUpgrade != null ? Math.max(1, MainActivity.computeBallHealth(shotUpgrade.level, this.difficulty, size)) : Math.max(1, (this.difficulty * size * 2) + 2);
        int kind = big ? 3 : 1;
        // Only size-4 balls pass their health in the reward slot; the other sizes pass 0.
        addBall(new BallSpec(this.nextColumn++, size, size == 4 ? health : 0, kind, size, health), true);
    }

    /**
     * Spawns the front BallSpec as an entering ball. On an empty queue pollFirst returns null and
     * nothing happens, so extra calls are harmless.
     */
    public final void spawnQueuedBall() {
        BallSpec spec = (BallSpec) this.spawnQueue.pollFirst();
        if (spec != null) {
            addBall(spec, true);
            Integer id = spec.id;
            this.spawnedIds.add(id);
        }
    }

    /**
     * A split child rises by two of its radii over half a random speed factor. In normal speed
     * mode that is 0.75 to 0.80 s. It moves 120 px/s faster than its base speed, along direction.
     */
    public final void spawnSplitBall(Ball ball, int size, int health, float direction) {
        // Children are kind 1, except outside infinite mode with speedMode 5, where they are kind
        // 2.
        int kind = 1;
        if (!this.settings.infiniteMode && this.settings.speedMode == 5) {
            kind = 2;
        }
        // The child keeps the parent's id, base size and reward, so isColumnEmpty still counts it
        // as part of the parent's column.
        Ball child = addBall(new BallSpec(ball.id, ball.baseSize, ball.reward, kind, size, health), false);
        placeSplitBall(child, ball);
        child.velocityX = (child.baseSpeed + 120.0f) * direction;
        child.moveMode = 0;
        // The child copies the current bonusActive flag, and phase 4 marks the rising motion
        // started below.
        child.bonus = this.bonusActive;
        float startY = child.y;
        float targetY = Math.max(0.0f, startY - (child.radius * 2.0f));
        float duration = fallDuration() * 0.5f;
        child.phase = 4;
        startMotion(child, startY, targetY, duration, false);
        child.squashTime = 0.0f;
        child.scale = 1.0f;
    }

    /**
     * Clears every list, timer and flag, then loads the given BallSpec list into the spawn queue
     * and starts running. The list must hold BallSpec items, because the loop below casts each
     * one.
     */
    public final void startGame(List list) {
        this.balls.clear();
        this.trails.clear();
        this.rockets.clear();
        this.effects.clear();
        this.spawnQueue.clear();
        this.spawnedIds.clear();
        this.mainCannonTimer = 0.0f;
        this.lastShotRate = 0;
        this.slotCounts = new int[0];
        this.slotAccumulators = new int[0];
        this.leftCannonTimer = 0.0f;
        this.rightCannonTimer = 0.0f;
        this.slideElapsed = 0.0f;
        this.slideDuration = 0.0f;
        this.hitFlashX = 0.0f;
        this.hitFlashY = 0.0f;
        this.boostTime = 0.0f;
        this.bonusActive = false;
        this.frozen = false;
        this.cannonsActive = true;
        this.shootableFlag = true;
        float fMax = -1.0f;
        this.bonusSpawnTimer = -1.0f;
        this.clearedColumns = 0;
        this.minionTimer = -1.0f;
        this.leftCannonEnabled = false;
        this.rightCannonEnabled = false;
        this.rocketTimer = -1.0f;
        this.barrageTime = 0.0f;
        this.barrageTimer = 0.0f;
        this.rocketCharge = 0.0f;
        this.endReached = false;
        this.paused = false;
        this.finishDelay = 0.0f;
        this.difficulty = 1;
        this.levelStepCount = 0;
        this.nextColumn = 0;
        // The cannons are reset twice. The first pass hides both side cannons, and the second
        // shows them only if the settings enable them.
        resetCannon(this.mainCannon, true);
        resetCannon(this.leftCannon, false);
        resetCannon(this.rightCannon, false);
        this.spawnQueue.addAll(list);
        this.running = true;
        this.gameOver = false;
        this.finished = false;
        this.shooting = false;
        this.cannonsActive = true;
        this.shootableFlag = true;
        this.leftCannonEnabled = this.settings.leftCompanion;
        this.rightCannonEnabled = this.settings.rightCompanion;
        resetCannon(this.mainCannon, true);
        resetCannon(this.leftCannon, this.leftCannonEnabled);
        resetCannon(this.rightCannon, this.rightCannonEnabled);
        // Snaps the side cannons straight to their positions next to the main cannon instead of
        // easing them there.
        updateCannons(0.0f, true);
        // The periodic rocket timer starts at the cooldown only when rockets are unlocked;
        // otherwise it stays −1.
        this.rocketTimer = this.settings.rocketLevel > 0 ? computeRocketCooldown() : -1.0f;
        // minions only spawn when the queue contains a boss
        for (BallSpec ballSpec : (List<BallSpec>) list) {
            int kind = ballSpec.kind;
            if (kind == 10 || kind == 11) {
                fMax = Math.max(0.0f, this.settings.minionIntervalSeconds);
                break;
            }
        }
        // This stays −1 unless a kind 10 or 11 spec is in the list, in which case it is the
        // configured interval, floored at 0.
        this.minionTimer = fMax;
        // At least one ball is spawned even if the setting is 0. In queue mode, a count larger
        // than the queue simply ends with empty polls.
        int iMax = Math.max(1, this.settings.initialBallCount);
        for (int i = 0; i < iMax; i++) {
            if (this.settings.infiniteMode) {
                spawnBall();
            } else {
                spawnQueuedBall();
            }
        }
        if (this.callback != null) {
            this.callback.onBoardOffsetChanged(this.boardX);
        }
    }

    /**
     * Stops shooting and empties the lists and the queue. spawnedIds, the cannons and the timers
     * are left as they are until the next startGame resets them.
     */
    public final void stopGame() {
        this.running = false;
        this.finished = false;
        this.shooting = false;
        this.balls.clear();
        this.trails.clear();
        this.rockets.clear();
        this.effects.clear();
        this.spawnQueue.clear();
    }

    /**
     * Advances the board slide, keeps the main cannon on boardX and eases the side cannons after
     * it. Nothing moves once boardX is within 0.01 of the target.
     */
    public final void updateSlide(float step) {
        if (Math.abs(this.targetOffsetX - this.boardX) > 0.01f) {
            float offset;
            if (this.slideDuration > 0.0f) {
                this.slideElapsed = Math.min(this.slideDuration, this.slideElapsed + step);
                float progress = this.slideElapsed / this.slideDuration;
                float remaining = 1.0f - progress;
                // Ease-out curve 1 − (1 − p)²: at half the slide time the fraction passed to lerp
                // is 0.75, so the board slows as it arrives.
                offset = lerp(this.slideFrom, this.targetOffsetX, 1.0f - (remaining * remaining));
                this.boardX = offset;
                if (progress >= 1.0f) {
                    this.slideDuration = 0.0f;
                }
            } else {
                offset = this.targetOffsetX;
                this.boardX = offset;
            }
            // The callback hears only about frames where the offset actually changed.
            if (this.callback != null) {
                this.callback.onBoardOffsetChanged(offset);
            }
        }
        this.mainCannon.x = this.boardX;
        this.mainCannon.y = this.settings.boardHeight - this.settings.cellHeight;
        updateCannons(step, false);
    }

    /**
     * Hidden or dying cannons are left where they are. The target x uses the same 0.58-cell
     * spacing as fireCannon, centered for the cannon's width and clamped to the board. With
     * cellWidth 200, boardX 400 and width 120, the right cannon targets 116 + 100 + 400 − 60 =
     * 556.
     */
    public final void moveCannonTo(CannonState cannonState, float side, float width, float y, float factor) {
        if (cannonState.visible && !cannonState.dying) {
            float cellWidth = this.settings.cellWidth;
            float target = clampFloat(side * cellWidth * 0.58f + (cellWidth * 0.5f + this.boardX) - 0.5f * width, 0.0f, Math.max(0.0f, this.settings.boardWidth - width));
            cannonState.x = lerp(cannonState.x, target, factor);
            cannonState.y = y;
        }
    }

    public final void updateCannons(float step, boolean snap) {
        float width = this.settings.cellWidth * 0.6f;
        float y = this.settings.boardHeight - (this.settings.cellHeight * 0.6f);
        // frame-rate independent smoothing; snap immediately when requested
        float factor = snap ? 1.0f : 1.0f - ((float) Math.pow(0.7200000286102295d, step * 60.0f));
        moveCannonTo(this.leftCannon, -1.0f, width, y, factor);
        moveCannonTo(this.rightCannon, 1.0f, width, y, factor);
    }

    /**
     * Converts the shot rate into discrete shots for the main cannon and any enabled side cannons.
     * f is the frame time.
     */
    public final void updateShots(float f) {
        if (this.shooting && this.shootableFlag) {
            int iMax = Math.max(1, this.settings.shotRate);
            // While boostTime is positive the rate is scaled up. Either way it never
            // exceeds 30 shots per second.
            int iMin = Math.min(30, this.boostTime > 0.0f ? MathUtil.computeBound(iMax, 2.0f, 1) : iMax);
            // A new rate rebuilds the slot counts and zeroes the accumulators, so the fan pattern
            // restarts.
            if (this.lastShotRate != iMin) {
                int[] counts = allocateShotSlots(iMin);
                this.slotCounts = counts;
                this.slotAccumulators = new int[counts.length];
                this.lastShotRate = iMin;
            }
            float rate = iMin;
            this.mainCannonTimer = rate * f + this.mainCannonTimer;
            // A long frame can fire several shots in one call. Once 30 main trails are active,
            // further shots are dropped, but their time is still used up.
            while (this.mainCannonTimer >= 1.0f) {
                this.mainCannonTimer -= 1.0f;
                int iNextSlotIndex = nextSlotIndex(iMin);
                if (countActiveTrails(0) < 30) {
                    float fMax = Math.max(1.0f, this.settings.shotWidth);
                    float f2 = this.settings.cellWidth * 0.5f + this.boardX - 0.5f * fMax;
                    // slot 0 is centered, odd slots go left and even slots go right
                    int offset;
                    if (iNextSlotIndex == 0) {
                        offset = 0;
                    } else {
                        if (iNextSlotIndex % 2 == 1) {
                            iNextSlotIndex++;
                        } else {
                            iNextSlotIndex = -iNextSlotIndex;
                        }
                        offset = iNextSlotIndex / 2;
                    }
                    addTrail(0, iMin, f2, f2 - (offset * fMax * 2.0f), Math.max(0.0f, this.settings.boardHeight - this.settings.cellHeight));
                    this.mainCannon.shotTime = 0.0f;
                    if (this.callback != null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MainActivity activity = (MainActivity) this.callback.activity;
                        // The shot sound plays at most once every 50 ms, however many shots fire.
                        if (uptimeMillis - activity.lastEngineShotSoundAt >= 50L) {
                            SoundPlayer playSounds = activity.playSounds;
                            playSounds.play(1.0f, playSounds.shot, 2);
                            activity.lastEngineShotSoundAt = uptimeMillis;
                        }
                    }
                }
            }
            // Both side cannons share one derived rate. The factor is 0.2 when both are enabled
            // and 0.3 when only one is, and each side has at most 8 trails active.
            int iMax2 = MathUtil.computeBound(rate, this.leftCannonEnabled && this.rightCannonEnabled ? 0.2f : 0.3f, 1);
            if (this.leftCannonEnabled) {
                this.leftCannonTimer = iMax2 * f + this.leftCannonTimer;
                while (this.leftCannonTimer >= 1.0f) {
                    this.leftCannonTimer -= 1.0f;
                    if (countActiveTrails(-1) < 8) {
                        fireCannon(-1, iMax2);
                    }
                }
            }
            if (this.rightCannonEnabled) {
                this.rightCannonTimer = iMax2 * f + this.rightCannonTimer;
                while (this.rightCannonTimer >= 1.0f) {
                    this.rightCannonTimer -= 1.0f;
                    if (countActiveTrails(1) < 8) {
                        fireCannon(1, iMax2);
                    }
                }
            }
        }
    }

    /**
     * Splits the rate over three fan slots of at most 10 each. The center takes up to 10, and the
     * rest is halved with the odd shot going to slot 1. A rate of 25 gives {10, 8, 7}, 5 gives {5,
     * 0, 0} and 30 gives {10, 10, 10}. The counts add up to the rate only for rates up to 30,
     * which the cap in updateShots keeps.
     */
    private int[] allocateShotSlots(int i) {
        int iMin = Math.min(10, i);
        int iMax = Math.max(0, i - iMin);
        int iMin2 = Math.min(10, (iMax + 1) / 2);
        return new int[]{iMin, iMin2, Math.min(10, iMax - iMin2)};
    }

    /**
     * Weighted round-robin. Each call adds every slot's count to its accumulator, picks the
     * largest, taking the first on ties, and subtracts the rate i from it. For counts {10, 8, 7}
     * and rate 25, the accumulators go {10, 8, 7} → pick 0 → {−15, 8, 7}, then {−5, 16, 14} → pick
     * 1, then {5, −1, 21} → pick 2. The slots therefore interleave in proportion to their counts.
     * The arrays must already be built: with empty arrays the final write would throw.
     */
    private int nextSlotIndex(int i) {
        int i2 = 0;
        int iMax = Integer.MIN_VALUE;
        int i3 = 0;
        while (true) {
            int[] iArr = this.slotAccumulators;
            if (i2 < iArr.length) {
                int i4 = iArr[i2] + this.slotCounts[i2];
                iArr[i2] = i4;
                if (i4 > iMax) {
                    i3 = i2;
                    iMax = i4;
                }
                i2++;
            } else {
                iArr[i3] = iArr[i3] - i;
                return i3;
            }
        }
    }

    /**
     * Moves the ball along x and bounces it off the side walls. posX is the ball's left edge, so
     * the right limit is the board width minus the diameter.
     */
    public final void moveHorizontally(Ball ball, float step) {
        if (ball.moveMode == 1 && ball.phase == 4) {
            // For moveMode 1 while rising, speed falls linearly with slowTimer: slowTimer 0.4
            // gives 0.4 / 0.8 × 300 = 150 px/s, and 0 stops the ball. The sign of the current
            // velocity is kept.
            ball.velocityX = (ball.slowTimer = Math.max(0.0f, ball.slowTimer - step)) / 0.8f * ((ball.velocityX < 0.0f ? -1.0f : 1.0f) * 300.0f);
        }
        ball.posX = ball.velocityX * step + ball.posX;
        float maxX = Math.max(0.0f, this.settings.boardWidth - (ball.radius * 2.0f));
        float posX = ball.posX;
        // Touching or crossing a wall clamps the ball back inside and reverses its direction.
        if (posX <= 0.0f || posX >= maxX) {
            ball.posX = clampFloat(posX, 0.0f, maxX);
            ball.velocityX *= -1.0f;
        }
    }

    /**
     * Advances every unfinished trail along its path and ends each one on its first hit or when
     * its time runs out. The size is read once, so trails added during the loop wait for the next
     * call.
     */
    public final void updateTrails(float step) {
        ArrayList trails = this.trails;
        int size = trails.size();
        int i = 0;
        while (i < size) {
            Trail trail = (Trail) trails.get(i);
            i++;
            if (trail.done) {
                continue;
            }
            // The previous position is kept for the swept hit test below, which catches balls that
            // a fast trail would otherwise pass through between frames.
            trail.prevX = trail.x;
            trail.prevY = trail.y;
            float elapsed = trail.elapsed = Math.min(trail.duration, trail.elapsed + step);
            float duration = trail.duration;
            float progress;
            if (duration <= 0.0f) {
                progress = 1.0f;
            } else {
                progress = elapsed / duration;
            }
            // bisection to invert the easing curve for the current progress
            float t = progress;
            float low = 0.0f;
            float high = 1.0f;
            for (int halving = 0; halving < 8; halving++) {
                t = 0.5f * (low + high);
                if (t * t * t + (1.0f - t) * 3.0f * t * t * 0.85f < progress) {
                    low = t;
                } else {
                    high = t;
                }
            }
            float y = lerp(trail.startY, trail.endY, t * t * t + (1.0f - t) * 3.0f * t * t);
            trail.y = y;
            float startY = trail.startY;
            float spread;
            // spread is the fraction of the way from startX to endX. By default it is 0 while y ≥
            // 0.9 × startY and 1 once y ≤ 0.7 × startY: for startY 1000 and y 800, spread is 1 −
            // 100 / 200 = 0.5. Modes 2 and 7 bend between 0.98 and 0.82 of startY. Modes 1 and 8
            // are linear, 1 − y / startY.
            if (startY <= 0.0f) {
                spread = 1.0f;
            } else {
                int mode = this.settings.fadeMode;
                spread = mode != 1 && mode != 8
                        ? mode != 2 && mode != 7 ? clampFloat(1.0f - (y - 0.7f * startY) / (startY * 0.2f), 0.0f, 1.0f)
                        : clampFloat(1.0f - (y - 0.82f * startY) / (startY * 0.16f), 0.0f, 1.0f) : clampFloat(1.0f - y / startY, 0.0f, 1.0f);
            }
            float trailX = trail.x = lerp(trail.startX, trail.endX, spread);
            float offsetX = this.settings.trailOffsetX;
            float left = trailX + offsetX;
            float offsetY = this.settings.trailOffsetY;
            float top = trail.y + offsetY;
            float hitWidth = this.settings.hitboxWidth;
            // A configured hitbox size overrides the trail's own size only when it is positive;
            // the negated test also treats NaN as not set.
            if (!(hitWidth > 0.0f)) {
                hitWidth = trail.width;
            }
            float hitHeight = this.settings.hitboxHeight;
            if (!(hitHeight > 0.0f)) {
                hitHeight = trail.height;
            }
            float halfWidth = hitWidth * 0.5f;
            float prevCenterX = trail.prevX + offsetX + halfWidth;
            float halfHeight = hitHeight * 0.5f;
            float prevCenterY = trail.prevY + offsetY + halfHeight;
            float centerX = halfWidth + left;
            float centerY = halfHeight + top;
            float hitRadius = Math.min(hitWidth, hitHeight) * 0.5f;
            Ball ball = null;
            ArrayList balls = this.balls;
            int ballCount = balls.size();
            // Balls are tested in list order, and the first hit wins. Ball centers are posX +
            // radius and y + radius.
            for (int b = 0; b < ballCount; b++) {
                Ball candidate = (Ball) balls.get(b);
                float radius = candidate.radius;
                if (candidate.destroyed || !candidate.isTargetable()) {
                    continue;
                }
                float ballX = candidate.posX + radius;
                float ballY = candidate.y + radius;
                float nearestX = clampFloat(ballX, left, left + hitWidth);
                float nearestY = clampFloat(ballY, top, top + hitHeight);
                float dx = ballX - nearestX;
                float dy = ballY - nearestY;
                // The direct test measures the distance from the ball center to the nearest point
                // of the hit rectangle.
                if (!(dy * dy + dx * dx <= radius * radius)) {
                    // swept test along the path travelled since the last frame
                    float reach = radius + hitRadius;
                    float pathX = centerX - prevCenterX;
                    float pathY = centerY - prevCenterY;
                    float lengthSq = pathY * pathY + pathX * pathX;
                    float projection;
                    // A trail that did not move gives a zero-length path, and the test then
                    // measures from the previous center.
                    if (lengthSq == 0.0f) {
                        projection = 0.0f;
                    } else {
                        projection = ((ballY - prevCenterY) * pathY + (ballX - prevCenterX) * pathX) / lengthSq;
                    }
                    float along = clampFloat(projection, 0.0f, 1.0f);
                    float offX = ballX - (pathX * along + prevCenterX);
                    float offY = ballY - (pathY * along + prevCenterY);
                    if (!(offY * offY + offX * offX <= reach * reach)) {
                        continue;
                    }
                }
                ball = candidate;
                break;
            }
            // A hit ends the trail and applies its damage at the trail's point. A miss ends the
            // trail only when its progress reaches 1.
            if (ball != null) {
                trail.done = true;
                explodeBall(ball, trail.damage, trail.x, trail.y);
            } else if (progress >= 1.0f) {
                trail.done = true;
            }
        }
    }

    /**
     * Counts unfinished trails fired from one side: 0 for the main cannon, −1 for left and 1 for
     * right.
     */
    public final int countActiveTrails(int side) {
        ArrayList trails = this.trails;
        int size = trails.size();
        int count = 0;
        int i3 = 0;
        while (i3 < size) {
            Trail trail = (Trail) trails.get(i3);
            i3++;
            if (!trail.done && trail.side == side) {
                count++;
            }
        }
        return count;
    }

    /**
     * ball must be non-null, because the particle takes its level from ball.size and its
     * highlighted flag from type 2 balls.
     */
    public final void addParticle(int type, float x, float y, float targetX, float targetY, float size, float lifetime, float rotation, Ball ball) {
        Particle particle = new Particle();
        particle.type = type;
        particle.x = x;
        particle.y = y;
        particle.targetX = targetX;
        particle.targetY = targetY;
        particle.size = size;
        particle.lifetime = lifetime;
        particle.rotation = rotation;
        particle.level = ball.size;
        particle.highlighted = ball.type == 2;
        this.effects.add(particle);
    }

    /**
     * The trail flies from startY to two trail heights above the top edge, so it leaves the board
     * fully before it ends.
     */
    public final void addTrail(int side, int rate, float startX, float endX, float startY) {
        Trail trail = new Trail();
        trail.side = side;
        trail.width = Math.max(1.0f, this.settings.shotWidth);
        trail.height = Math.max(1.0f, this.settings.shotHeight);
        trail.damage = Math.max(1, this.settings.shotDamage);
        trail.drawableRes = this.settings.trailSkin;
        trail.startX = startX;
        trail.endX = endX;
        trail.startY = startY;
        trail.endY = -trail.height * 2.0f;
        // The duration is 30 / rate, kept between 0.28 and 0.7 s. Rate 50 gives 0.6 s and rates of
        // 108 or more give 0.28 s. Because the main rate is capped at 30, main-cannon trails
        // always last 0.7 s. The max(1, rate) avoids division by zero.
        trail.duration = Math.max(0.28f, Math.min(0.7f, 30.0f / Math.max(1, rate)));
        trail.x = startX;
        trail.prevX = startX;
        trail.y = startY;
        trail.prevY = startY;
        this.trails.add(trail);
    }

    /**
     * Deals damage without particles, flash or view update. The damage is clamped to the remaining
     * health, so a ball at 0 health or a damage of 0 or less does nothing.
     */
    public final void damageBall(Ball ball, int damage) {
        int dealt = Math.min(Math.max(0, damage), ball.health);
        if (dealt <= 0) {
            return;
        }
        ball.health -= dealt;
        if (this.callback != null) {
            this.callback.onDamage(dealt);
        }
        if (ball.health <= 0) {
            removeBall(ball);
        }
    }

    /**
     * Deals a trail's damage, clamped like damageBall, with a short flash, one burst particle at
     * the hit point and four sparks starting within ±10 px and flying up to ±50 px farther.
     */
    public final void explodeBall(Ball ball, int damage, float x, float y) {
        int dealt = Math.min(Math.max(0, damage), ball.health);
        if (dealt <= 0) {
            return;
        }
        ball.health -= dealt;
        ball.hitFlash = 0.03f;
        addParticle(1, x, y, x, y, 30.0f, 0.4f, 360.0f, ball);
        for (int spark = 0; spark < 4; spark++) {
            float sparkX = this.random.nextInt(21) + x - 10.0f;
            float sparkY = y + this.random.nextInt(21) - 10.0f;
            addParticle(2, sparkX, sparkY, this.random.nextInt(101) + sparkX - 50.0f, this.random.nextInt(101) + sparkY - 50.0f, 15.0f, 0.1f, this.random.nextBoolean() ? 90.0f : -90.0f, ball);
        }
        if (this.callback != null) {
            this.callback.onDamage(dealt);
            MainActivity activity = (MainActivity) this.callback.activity;
            // The ball's view, looked up in the renderer by ball, shows the new health right away.
            if (activity.gameWorldBallRenderer != null) {
                BallRenderer renderer = activity.gameWorldBallRenderer;
                RenderedBall renderedBall = (RenderedBall) renderer.views.get(ball);
                if (renderedBall != null && dealt > 0) {
                    renderedBall.view.setCount(ball.health);
                    renderedBall.health = ball.health;
                }
            }
        }
        if (ball.health <= 0) {
            removeBall(ball);
        }
    }

    /**
     * Level 1 gives 7 s, level 2 gives 5 s, and level 3 or more gives 3 s. A level of 0 or less
     * counts as 1.
     */
    public final float computeRocketCooldown() {
        return Math.max(3.0f, 7.0f - (Math.max(1, this.settings.rocketLevel) - 1) * 2.0f);
    }

    /**
     * Starts the dying sequence. When companion is false, shooting also stops.
     */
    public final void breakCannon(CannonState cannonState, boolean companion) {
        cannonState.dying = true;
        cannonState.gone = false;
        cannonState.dyingTime = 0.0f;
        cannonState.spinDirection = this.random.nextBoolean() ? 1.0f : -1.0f;
        cannonState.shotTime = 1.0f;
        if (!companion) {
            updateCanShoot(false);
        }
    }

    /**
     * Builds a ball from a spec and appends it to balls. The radius shrinks by a fifth of span / 5
     * per size below 4. On a 1000 × 1600 board span is 1300, so size 4 has radius 130 and size 1
     * has radius 52. z marks a ball entering from a side edge.
     */
    public final Ball addBall(BallSpec ballSpec, boolean z) {
        int i = ballSpec.size;
        float fMin = Math.min(this.settings.boardHeight, this.settings.boardWidth * 1.3f) / 5.0f;
        float direction = 1.0f;
        float fMax = Math.max(1.0f, (fMin - fMin / 5.0f * (4.0f - i)) * 0.5f);
        Ball ball = new Ball();
        ball.easeIn = true;
        ball.visible = true;
        ball.blinkAlpha = 1.0f;
        ball.scale = 1.0f;
        ball.id = ballSpec.id;
        ball.baseSize = ballSpec.baseSize;
        ball.reward = ballSpec.reward;
        ball.type = ballSpec.kind;
        ball.size = i;
        ball.maxHealth = ball.health = ballSpec.health;
        ball.radius = fMax;
        ball.entering = z;
        float speedFactor = ball.speedFactor = this.random.nextInt(100) / 1000.0f + 1.5f;
        // speedFactor is between 1.5 and 1.599. With span 1300 and factor 1.5, 1300 / 1500 × 2.5
        // rounds to 2, giving 120 px/s. The speed is at least 60 px/s.
        ball.baseSpeed = Math.max(1.0f, Math.round(Math.min(this.settings.boardHeight, this.settings.boardWidth * 1.3f) / (speedFactor * 1000.0f) * 2.5f)) * 60.0f;
        ball.velocityX = (!this.random.nextBoolean() ? -1.0f : direction) * ball.baseSpeed;
        ball.moveMode = ball.isBoss() ? 2 : 0;
        // The boss starts above the top edge at the left, moves right and falls to its apex over
        // fallDuration.
        if (ball.isBoss()) {
            ball.phase = 0;
            ball.posX = 0.0f;
            ball.velocityX = ball.baseSpeed;
            startMotion(ball, ball.y = -fMax * 2.0f, apexY(i), fallDuration(), false);
        } else if (z) {
            ball.posX = ball.velocityX > 0.0f ? -fMax * 2.0f : this.settings.boardWidth;
            ball.y = Math.max(0.0f, apexY(i) - this.random.nextInt(300));
            ball.phase = 0;
        } else {
            // Split children start centered at their apex; their callers then move them onto the
            // parent with placeSplitBall.
            float f2 = this.settings.boardWidth;
            ball.posX = clampFloat(0.5f * f2 - fMax, 0.0f, Math.max(0.0f, f2 - fMax * 2.0f));
            ball.y = apexY(i);
        }
        this.balls.add(ball);
        return ball;
    }

    /**
     * The destroyed check makes a second call do nothing, which matters because the boss cascade
     * and the damage paths can both reach the same ball.
     */
    public final void removeBall(Ball ball) {
        if (ball.destroyed) {
            return;
        }
        int i = ball.size;
        float radius = ball.radius;
        float f2 = ball.posX + radius;
        float f3 = ball.y + radius;
        int effectCount;
        // Larger balls burst into more, larger pieces: 4, 6, 10 or 14 pieces of 50 to 80 px for
        // sizes 1 to 4 and above, plus three debris pieces, a flash and two rings.
        if (i <= 1) {
            effectCount = 4;
        } else if (i == 2) {
            effectCount = 6;
        } else if (i == 3) {
            effectCount = 10;
        } else {
            effectCount = 14;
        }
        float pieceSize = i <= 1 ? 50.0f : i == 2 ? 60.0f : i == 3 ? 70.0f : 80.0f;
        for (int i2 = 0; i2 < effectCount; i2++) {
            double angle = this.random.nextDouble() * 3.141592653589793d * 2.0d;
            float fNextFloat = (this.random.nextFloat() * 1.45f + 0.7f) * radius;
            addParticle(3, f2, f3, (float) Math.cos(angle) * fNextFloat + f2, (float) Math.sin(angle) * fNextFloat + f3, pieceSize, 1.0f, this.random.nextBoolean() ? 360.0f : -360.0f, ball);
        }
        for (int i3 = 0; i3 < 3; i3++) {
            double angle = this.random.nextDouble() * 3.141592653589793d * 2.0d;
            float fNextFloat2 = (this.random.nextFloat() + 0.8f) * radius;
            addParticle(4, f2, f3, (float) Math.cos(angle) * fNextFloat2 + f2, (float) Math.sin(angle) * fNextFloat2 + f3, this.random.nextInt(40) + 20.0f, 0.6f, this.random.nextBoolean() ? 360.0f : -360.0f, ball);
        }
        addParticle(5, f2, f3, f2, f3, radius * 2.2f, 0.5f, 0.0f, ball);
        float ringSize = radius * 1.6f;
        addParticle(6, f2, f3, f2, f3, ringSize, 0.7f, 0.0f, ball);
        addParticle(7, f2, f3, f2, f3, ringSize, 1.8f, 0.0f, ball);
        // The ball is flagged destroyed before the callbacks and column check, so isColumnEmpty
        // below no longer counts it.
        ball.destroyed = true;
        float f7 = 1.0f;
        if (this.callback != null) {
            MainActivity activity = (MainActivity) this.callback.activity;
            // The ball's view is taken out of the renderer map and released.
            if (activity.gameWorldBallRenderer != null) {
                RenderedBall renderedBall = (RenderedBall) activity.gameWorldBallRenderer.views.remove(ball);
                if (renderedBall != null) {
                    BallRenderer.release(renderedBall.view);
                }
            }
            boolean targetable = ball.isTargetable();
            float ballRadius = ball.radius;
            if (targetable) {
                activity.destroyedCount++;
            }
            if (activity.isInfinityGame() && ball.isTargetable()) {
                activity.currentScoreCount++;
            }
            // only small regular balls drop coins
            boolean special = ball.isBoss() || ball.size > 1 || ball.type == 3;
            if (!special) {
                activity.createCoinsOnBottomView(new int[]{ball.id, ball.baseSize, ball.reward}, Math.round(ball.posX + ballRadius), Math.round(ball.y + ballRadius));
            }
            if (ball.poppedByRocket) {
                SoundPlayer playSounds = activity.playSounds;
                playSounds.play(1.0f, special ? playSounds.specialBoom : playSounds.boom, 1);
            } else {
                SoundPlayer playSounds = activity.playSounds;
                if (special) {
                    playSounds.play(1.0f, playSounds.specialBoom, 1);
                } else {
                    playSounds.play(1.0f, playSounds.boom, 1);
                }
            }
            activity.requestEngineHudRefresh();
        }
        // damageBall removes each ball through removeBall, which can add split children to balls.
        // The loop therefore walks a copy taken before the cascade.
        if (ball.isBoss()) {
            // destroying the boss destroys every remaining ball
            ArrayList snapshot = new ArrayList(this.balls);
            int size = snapshot.size();
            int i3 = 0;
            while (i3 < size) {
                Ball ball2 = (Ball) snapshot.get(i3);
                i3++;
                if (ball2 != ball && !ball2.destroyed && ball2.isTargetable()) {
                    damageBall(ball2, ball2.health);
                }
            }
            // endReached and the 0.75 s finish delay are set only once, and only while running. The
            // boss return below skips splitting and column bookkeeping.
            if (!this.endReached && this.running) {
                this.endReached = true;
                this.finishDelay = FINISH_DELAY;
            }
            return;
        }
        float f6 = -1.0f;
        // A kind 3 ball always releases one size-1 bouncing ball of splitKind, moving against the
        // parent's direction. splitKind comes from the settings, or a random pick from six kinds
        // when the setting is 0 or less.
        if (ball.type == 3) {
            if (!(ball.velocityX < 0.0f)) {
                f6 = 1.0f;
            }
            int iSClampInt = SkinApplier.splitHealth(ball.maxHealth);
            float f = -f6;
            int splitKind = this.settings.splitBallKind;
            if (splitKind <= 0) {
                int nextInt = this.random.nextInt(6);
                splitKind = (new int[]{5, 4, 6, 7, 8, 13})[nextInt];
            }
            Ball ballAddBall = addBall(new BallSpec(ball.id, ball.baseSize, ball.reward, splitKind, 1, Math.max(1, iSClampInt)), false);
            placeSplitBall(ballAddBall, ball);
            ballAddBall.velocityX = ballAddBall.baseSpeed * f;
            ballAddBall.moveMode = 1;
            ballAddBall.phase = 0;
            ballAddBall.bounceHeight = 7.5f;
            ballAddBall.bounceDamping = 0.645f;
            float startY = ballAddBall.y;
            // It rises two of its radii over 0.4 × fallDuration, with the bounce height and
            // damping set above.
            startMotion(ballAddBall, startY, Math.max(0.0f, startY - ballAddBall.radius * 2.0f), fallDuration() * 0.4f, false);
            ballAddBall.squashTime = 0.0f;
            ballAddBall.scale = 1.0f;
            // A kind 3 parent of size 2 or more also splits into two balls one size smaller. Their
            // healths are derived one after the other by splitHealth, and they move in opposite
            // directions.
            if (i >= 2) {
                int iMax = Math.max(1, i - 1);
                int iSClampInt2 = SkinApplier.splitHealth(iSClampInt);
                int iSClampInt3 = SkinApplier.splitHealth(iSClampInt2);
                spawnSplitBall(ball, iMax, iSClampInt2, f6);
                spawnSplitBall(ball, iMax, iSClampInt3, f);
            }
        } else if (i > 1) {
            int iMax2 = Math.max(1, i - 1);
            int iSClampInt3 = SkinApplier.splitHealth(ball.maxHealth);
            int iSClampInt4 = SkinApplier.splitHealth(iSClampInt3);
            if (ball.velocityX < 0.0f) {
                f7 = -1.0f;
            }
            spawnSplitBall(ball, iMax2, iSClampInt3, -f7);
            spawnSplitBall(ball, iMax2, iSClampInt4, f7);
        }
        // Children share the parent id, so a column counts as cleared only when its last
        // targetable piece is gone. Every sixth cleared column raises difficulty by one. The bonus
        // spawn timer starts only if it is not already running, so further clears meanwhile do not
        // extend it.
        if (this.settings.infiniteMode && isColumnEmpty(ball.id)) {
            if (++this.levelStepCount >= Math.max(1, MAX_LEVEL_STEP)) {
                this.levelStepCount = 0;
                this.difficulty++;
            }
            this.clearedColumns++;
            if (this.bonusSpawnTimer < 0.0f) {
                this.bonusSpawnTimer = BONUS_SPAWN_DELAY;
            }
        }
    }

    /**
     * Breaks a side cannon as a companion, so the main cannon keeps shooting and the fade lasts
     * 2.36 s. The visible and not-dying check makes repeated hits do nothing.
     */
    public final void onSideCannonHit(boolean left) {
        CannonState cannonState = left ? this.leftCannon : this.rightCannon;
        if (cannonState.visible && !cannonState.dying) {
            breakCannon(cannonState, true);
            if (left) {
                this.leftCannonEnabled = false;
            } else {
                this.rightCannonEnabled = false;
            }
            if (this.callback != null) {
                DashboardActivity activity = (MainActivity) this.callback.activity;
                SoundPlayer playSounds = activity.playSounds;
                playSounds.play(0.42f, playSounds.companionDestroyed, 1);
                // Removes that side's companion entry from the user preferences.
                PlayerProgress gameHelper = activity.gameHelper;
                SharedPreferences preferences = gameHelper.getUserPreferences(gameHelper.context);
                if (preferences != null) {
                    preferences.edit().remove(left ? "companion_cannon_left" : "companion_cannon_right").apply();
                }
            }
        }
    }

    /**
     * Returns null when no targetable ball is left. The muzzle is the center of the main cannon's
     * cell.
     */
    public final Ball findRocketTarget(boolean nearest) {
        float muzzleX = this.settings.cellWidth * 0.5f + this.boardX;
        float muzzleY = this.settings.boardHeight - this.settings.cellHeight * 0.5f;
        Ball target = null;
        int i = 0;
        ArrayList balls = this.balls;
        // Nearest mode compares squared distances, and ties keep the ball found first.
        if (nearest) {
            // nearest targetable ball
            int size = balls.size();
            float best = Float.MAX_VALUE;
            while (i < size) {
                Ball candidate = (Ball) balls.get(i);
                i++;
                if (!candidate.destroyed && candidate.isTargetable()) {
                    float radius = candidate.radius;
                    float dx = candidate.posX + radius - muzzleX;
                    float dy = candidate.y + radius - muzzleY;
                    float distSq = dy * dy + dx * dx;
                    if (target != null && !(distSq < best)) {
                        continue;
                    }
                    target = candidate;
                    best = distSq;
                }
            }
            return target;
        }
        int size = balls.size();
        int i2 = 0;
        int smallest = Integer.MAX_VALUE;
        while (i2 < size) {
            Ball candidate = (Ball) balls.get(i2);
            i2++;
            if (!candidate.destroyed && candidate.isTargetable()) {
                smallest = Math.min(smallest, candidate.size);
            }
        }
        if (smallest == Integer.MAX_VALUE) {
            return null;
        }
        // the three healthiest balls of the smallest size, best first
        Ball[] strongest = new Ball[3];
        int size1 = balls.size();
        int i4 = 0;
        while (i4 < size1) {
            Ball candidate = (Ball) balls.get(i4);
            i4++;
            if (!candidate.destroyed && candidate.isTargetable() && candidate.size == smallest) {
                int i5 = 0;
                while (i5 < 3) {
                    Ball ranked = strongest[i5];
                    if (ranked != null && candidate.health <= ranked.health) {
                        i5++;
                        continue;
                    }
                    for (int i6 = 2; i6 > i5; i6--) {
                        strongest[i6] = strongest[i6 - 1];
                    }
                    strongest[i5] = candidate;
                    break;
                }
            }
        }
        // among them, the farthest one
        float best = -1.0f;
        // i is still 0 here, because the nearest branch returned without using it.
        for (; i < 3; i++) {
            Ball candidate = strongest[i];
            if (candidate != null) {
                float radius = candidate.radius;
                float dx = candidate.posX + radius - muzzleX;
                float dy = candidate.y + radius - muzzleY;
                float distSq = dy * dy + dx * dx;
                if (target == null || distSq > best) {
                    target = candidate;
                    best = distSq;
                }
            }
        }
        return target;
    }

    /**
     * A nearest-mode rocket finishing during a barrage retries 0.4 s later. Otherwise the periodic
     * timer restarts once the barrage is over.
     */
    public final void removeRocket(HomingRocket rocket) {
        rocket.done = true;
        if (rocket.nearest && this.barrageTime > 0.0f) {
            this.barrageTimer = 0.4f;
            return;
        }
        if (this.settings.rocketLevel > 0 && this.barrageTime <= 0.0f) {
            this.rocketTimer = computeRocketCooldown();
        }
    }

    /**
     * The lowest top y for the ball is the board bottom minus its diameter, but at least 1 px
     * below its apex. On a 1600 high board a radius 52 ball gets 1496.
     */
    public final float groundY(Ball ball) {
        return Math.max(apexY(ball.size) + 1.0f, this.settings.boardHeight - ball.radius * 2.0f);
    }

    /**
     * A circle-against-rectangle test at the side cannon's target x, worked out the same way as in
     * moveCannonTo but without clamping and without reading the cannon's current x. The rectangle
     * reaches from 0.6 cell heights above the bottom down to the bottom. Bosses and untargetable
     * balls never hit, and nothing hits while frozen or while that side is disabled.
     */
    public final boolean hitsSideCannon(Ball ball, boolean leftSide) {
        if (this.cannonsActive) {
            boolean targetable = ball.isTargetable();
            float radius = ball.radius;
            if (targetable && !ball.isBoss() && !this.frozen && (leftSide ? this.leftCannonEnabled : this.rightCannonEnabled)) {
                float cellWidth = this.settings.cellWidth;
                float width = cellWidth * 0.6f;
                float left = (leftSide ? -1.0f : 1.0f) * cellWidth * 0.58f + (cellWidth * 0.5f + this.boardX) - 0.5f * width;
                float top = this.settings.boardHeight - this.settings.cellHeight * 0.6f;
                float nearestX = clampFloat(ball.posX + radius, left, width + left);
                float nearestY = clampFloat(ball.y + radius, top, this.settings.boardHeight);
                float dx = ball.posX + radius - nearestX;
                float dy = ball.y + radius - nearestY;
                if (dy * dy + dx * dx <= radius * radius) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Destroyed and untargetable pieces do not count, so a column is empty as soon as its last
     * targetable piece is flagged destroyed.
     */
    public final boolean isColumnEmpty(int columnId) {
        ArrayList balls = this.balls;
        int size = balls.size();
        int i2 = 0;
        while (i2 < size) {
            Ball ball = (Ball) balls.get(i2);
            i2++;
            if (!ball.destroyed && ball.id == columnId && ball.isTargetable()) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no target it returns false and leaves both rocket timers unchanged.
     */
    public final boolean launchRocket(boolean nearest) {
        Ball target = findRocketTarget(nearest);
        if (target == null) {
            return false;
        }
        HomingRocket homingRocket = new HomingRocket();
        int rocketSize = this.settings.rocketSize;
        float size;
        if (rocketSize > 0) {
            size = rocketSize;
        } else {
            // Without a configured size, the rocket is 7.5% of the smaller board side, and at
            // least 1 px.
            size = Math.max(1.0f, Math.min(this.settings.boardWidth, this.settings.boardHeight) * 0.075f);
        }
        homingRocket.size = size;
        float centerX = this.settings.cellWidth * 0.5f + this.boardX;
        float half = size * 0.5f;
        homingRocket.x = centerX - half;
        homingRocket.y = this.settings.boardHeight - this.settings.cellHeight * 0.5f - half;
        homingRocket.nearest = nearest;
        homingRocket.target = target;
        aimRocket(homingRocket);
        this.rockets.add(homingRocket);
        // Setting the timer to −1 stops its countdown while this rocket flies. removeRocket
        // restarts it.
        if (nearest) {
            this.barrageTimer = -1.0f;
        } else {
            this.rocketTimer = -1.0f;
        }
        if (this.callback != null) {
            SoundPlayer playSounds = ((MainActivity) this.callback.activity).playSounds;
            playSounds.play(0.7f, playSounds.rocketLaunch, 1);
        }
        return true;
    }

    /**
     * Larger sizes start higher. On a 1000 × 1600 board span is 1300, so size 4 starts at y 300
     * and size 1 at about 820. Sizes above 4 are clamped to 0.
     */
    public final float apexY(int size) {
        float span = Math.min(this.settings.boardHeight, this.settings.boardWidth * 1.3f);
        return Math.max(0.0f, Math.max(0.0f, this.settings.boardHeight - span) + (4 - size) * (span / 2.5f / 3.0f));
    }

    /**
     * Draws a factor from 1.5 to 1.599 and uses up one random value. speedMode 3 scales it by 0.8
     * and speedMode 4 by 1.5, giving about 2.25 to 2.4 s.
     */
    public final float fallDuration() {
        float factor = this.random.nextInt(100) / 1000.0f + 1.5f;
        int speedMode = this.settings.speedMode;
        if (speedMode == 3) {
            return factor * 0.8f;
        }
        return speedMode == 4 ? factor * 1.5f : factor;
    }

    /**
     * Scatters eight dust particles across the ball's bottom edge, within 0.6 radii of it. They
     * drift up by 10 to 49 px and sideways by up to ±40 px.
     */
    public final void onBounce(Ball ball) {
        float radius = ball.radius;
        float f = ball.posX + radius;
        float diameter = radius * 2.0f;
        float f2 = diameter + ball.y;
        for (int i = 0; i < 8; i++) {
            int iMax = Math.max(1, Math.round(diameter));
            float x = this.random.nextInt(iMax) + f - radius;
            float y = f2 - this.random.nextInt(Math.max(1, Math.round(0.6f * radius)));
            addParticle(8, x, y, this.random.nextInt(81) + x - 40.0f, y - 10.0f - this.random.nextInt(40), 50.0f, 1.1f, this.random.nextBoolean() ? 180.0f : -180.0f, ball);
        }
        float volume = 0.6f;
        if (this.callback != null) {
            DashboardActivity activity = (MainActivity) this.callback.activity;
            SoundPlayer playSounds = activity.playSounds;
            // The volume is 1 for size 4, 0.8 for size 3, 0.6 for size 2 and 0.4 otherwise.
            int size = ball.size;
            if (size == 4) {
                volume = 1.0f;
            } else if (size == 3) {
                volume = 0.8f;
            } else if (size != 2) {
                volume = 0.4f;
            }
            playSounds.play(volume, playSounds.ballDown, 1);
            // big or heavy balls shake the screen
            if (size >= 4 || ball.type == 11) {
                Skin skinView = activity.skinView;
                if (skinView != null && skinView.getContext() != null && skinView.pulseAnimation != null) {
                    View view = skinView.findViewById(cib.org.ballsbreaker.R.id.foregroundView);
                    // A view's pulse starts only when it has no running animation, so quick
                    // repeated bounces do not restart it.
                    if (view != null && view.getAnimation() == null) {
                        view.startAnimation(skinView.pulseAnimation);
                    }
                    View view1 = skinView.findViewById(cib.org.ballsbreaker.R.id.bottomView1);
                    if (view1 != null && view1.getAnimation() == null) {
                        view1.startAnimation(skinView.pulseAnimation);
                    }
                    View view2 = skinView.findViewById(cib.org.ballsbreaker.R.id.bottomView2);
                    if (view2 != null && view2.getAnimation() == null) {
                        view2.startAnimation(skinView.pulseAnimation);
                    }
                }
            }
        }
    }

    /**
     * Puts the child's center on the parent's center. x is clamped to keep the child on the board,
     * and y is floored at 0.
     */
    public final void placeSplitBall(Ball child, Ball parent) {
        float radius = parent.radius;
        float centerY = parent.y + radius;
        float childRadius = child.radius;
        child.posX = clampFloat(parent.posX + radius - childRadius, 0.0f, Math.max(0.0f, this.settings.boardWidth - 2.0f * childRadius));
        child.y = Math.max(0.0f, centerY - childRadius);
    }

    /**
     * earnHintTime starts at 1, above its 0.6 cap. The first updateCannon brings it down to 0.6.
     */
    public final void resetCannon(CannonState cannonState, boolean visible) {
        cannonState.visible = visible;
        cannonState.dying = false;
        cannonState.gone = false;
        cannonState.dyingTime = 0.0f;
        cannonState.spinDirection = this.random.nextBoolean() ? 1.0f : -1.0f;
        // spawnTime and shotTime start at the caps updateCannon uses for them.
        cannonState.spawnTime = 0.26f;
        cannonState.shotTime = 1.0f;
        cannonState.earnHintTime = 1.0f;
    }

    /**
     * Aims once at the target's current center and records the start point, the flight time and
     * the angle.
     */
    public final void aimRocket(HomingRocket homingRocket) {
        float f = homingRocket.startX = homingRocket.x;
        float f1 = homingRocket.startY = homingRocket.y;
        homingRocket.elapsed = 0.0f;
        Ball target = homingRocket.target;
        float radius = target.radius;
        float half = homingRocket.size * 0.5f;
        float fWorld = target.posX + radius - half;
        float fWorld2 = target.y + radius - half;
        float dx = fWorld - f;
        float dy = fWorld2 - f1;
        float fSqrt = (float) Math.sqrt(dy * dy + dx * dx);
        // Flight time grows in proportion to the straight-line distance, with a floor of 0.125 s.
        // On boards taller than 4000 the multiplier bottoms out at 1, giving distance / 4000.
        homingRocket.duration = Math.max(0.125f, Math.max(1, 4000 / Math.max(1, this.settings.boardHeight)) * fSqrt / 4000.0f);
        float f8 = fWorld - homingRocket.x;
        // 90 is added to the atan2 angle, so a target straight up gives 0 degrees and one straight
        // to the right gives 90.
        homingRocket.angle = (float) Math.toDegrees(Math.atan2(fWorld2 - homingRocket.y, f8)) + 90.0f;
    }

    /**
     * The offset is clamped to between 0 and the board width minus the cell width, so 900 on a
     * 1000 board with 200 cells becomes 800. A positive duration starts a slide from the current
     * boardX for updateSlide to play. Otherwise the board jumps and the callback is told. Moves of
     * 0.01 or less only store the target.
     */
    public final void setBoardOffset(float offset, float duration) {
        float target = clampFloat(offset, 0.0f, Math.max(0.0f, this.settings.boardWidth - this.settings.cellWidth));
        this.targetOffsetX = target;
        if (duration > 0.0f && Math.abs(this.boardX - target) > 0.01f) {
            this.slideFrom = this.boardX;
            this.slideElapsed = 0.0f;
            this.slideDuration = duration;
            return;
        }
        if (Math.abs(this.boardX - target) > 0.01f) {
            this.slideDuration = 0.0f;
            this.boardX = target;
            if (this.callback != null) {
                this.callback.onBoardOffsetChanged(target);
            }
        }
    }
}
