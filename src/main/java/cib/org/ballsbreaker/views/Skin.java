/*
 * Builds the game's decorative backdrop. It reads the saved skin number, swaps 1 and 9, inflates
 * the matching layout into this view and, when effects are on, adds randomly placed animated
 * sprites. rebuildSkin is the hub and runs only once the view has a measured width, so the real
 * builds come from onSizeChanged, or from requestRebuild, which defers with a posted runnable
 * until a size exists. Each build calls offsetBackground and setupForeground. setupForeground
 * remembers its layout and variant so that setCannonContactY can re-run it when the anchor line
 * moves. A desaturation level from setGameplayFocusAmount is applied as a color filter to the
 * ImageViews in the tree, and rebuildSkin reapplies it after each build because the new views
 * start unfiltered.
 */
package cib.org.ballsbreaker.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import java.util.Random;

import unnamed.Clock;
import unnamed.DispatchRunnable;
import unnamed.ForegroundRunnable;
import unnamed.MathUtil;
import unnamed.OnTouchCallback;
import unnamed.PlayerProgress;
import unnamed.SkinListener;
import unnamed.SkinStyleable;

/**
 * rebuildSkin clears every child of this layout and adds one inflated FrameLayout that holds the
 * whole skin.
 */
public class Skin extends ConstraintLayout {
    public static final int DEFAULT_VARIANT = 0;
    /**
     * Created lazily by getListener, so it stays null until setScreenCallback runs; onSizeChanged
     * reads the field directly and skips the screen-size callback before then.
     */
    public SkinListener listener;
    /**
     * Read from attribute index 0, defaulting to true. It gates only the animated sprites;
     * layouts, the background offset and foreground setup happen either way.
     */
    public boolean effectsEnabled = true;
    /**
     * Set when requestRebuild posts a deferred rebuild; while it stays true, later calls made
     * before measurement post nothing more.
     */
    public boolean rebuildPending;
    public final ScaleAnimation pulseAnimation;
    /**
     * -1 means no contact line has been supplied, so getGameplayAnchorY falls back to the usable
     * height; setCannonContactY clamps to 0 or more, so once set the fallback is no longer
     * reached.
     */
    public int cannonContactY = -1;
    /**
     * Kept in 0..1 so that rebuildSkin can reapply the same desaturation to freshly inflated
     * views.
     */
    public float gameplayFocusAmount = 0f;
    /**
     * Last layout and variant given to setupForeground, kept so a new contact line can re-run it
     * without re-inflating.
     */
    public FrameLayout foregroundLayout;
    public int foregroundVariant;
    /**
     * Assigned only in the variant 3 branch; rebuildSkin cancels their view animations and removes
     * them before clearing the tree.
     */
    public ImageView cloud1, cloud2;

    public Skin(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // The style resource is passed as the default style, so attributes missing from XML
            // take its values; the array is recycled right after reading.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, SkinStyleable.SKIN_ATTRS, 0, R.style.Theme_BallBreaker_Fullscreen);
            effectsEnabled = ta.getBoolean(0, true);
            ta.recycle();
        }

        // A 0.8% grow about the view's center; REVERSE with three repeats plays four 15 ms legs
        // (60 ms in all) and ends back at the original scale.
        pulseAnimation = new ScaleAnimation(1f, 1.008f, 1f, 1.008f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(15);
        pulseAnimation.setRepeatCount(3);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        // During construction the view has not been measured, so this call returns at the width
        // check; the visible build comes later from onSizeChanged.
        rebuildSkin();
    }

    /**
     * Y line the foreground is anchored to: the supplied contact line if there is one, otherwise
     * Clock's usable height floored at 0.
     */
    private int getGameplayAnchorY() {
        if (cannonContactY >= 0) {
            return cannonContactY;
        }
        return Math.max(0, Clock.getUsableHeight(getContext(), getHeight()));
    }

    private SkinListener getListener() {
        if (listener != null) {
            return listener;
        } else {
            return listener = new SkinListener();
        }
    }

    /**
     * Stores the callback on the lazily created listener so that onSizeChanged can reach it after
     * later size changes.
     */
    public final void setScreenCallback(OnTouchCallback screenCallback) {
        getListener().callback = screenCallback;
    }

    /**
     * Walks the view tree depth first. Each ImageView gets the filter, or has its filter cleared
     * when filter is null, and each ViewGroup recurses into its children; other view types are
     * left alone. Called on the Skin itself, it reaches every image in the current skin.
     */
    public static void applyColorFilter(View view, ColorMatrixColorFilter filter) {
        if (view instanceof ImageView) {
            if (filter == null) {
                ((ImageView) view).clearColorFilter();
            } else {
                ((ImageView) view).setColorFilter(filter);
            }
            return;
        }

        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyColorFilter(group.getChildAt(i), filter);
            }
        }
    }

    // Skins 1 and 9 swap their layouts.
    public static int mapSkinVariant(int selectedSkin) {
        // Example: a saved skin of 1 returns 9 and inflates skin_layout_9, while a saved 9 returns
        // 1 and lands in addDefaultSkin.
        if (selectedSkin == 1) {
            return 9;
        }
        if (selectedSkin == 9) {
            return 1;
        }
        return selectedSkin;
    }

    /**
     * Adds count sprites to effectsContainer and starts endless ObjectAnimators on each. Variant 2
     * places the sprites in a lower band and flies them horizontally across the full width. Any
     * other variant places them in an upper band and drifts them vertically past the whole height:
     * downward for variant 1, upward otherwise. A new Random per call gives new sizes, positions
     * and timings on every rebuild.
     */
    public final void spawnFloatingSprites(FrameLayout effectsContainer, int drawableRes, int width, int height, int count, int minSize, int maxSize, long durationMs, int variant) {
        Random random = new Random();
        // Upper band: its start comes from MathUtil.computeBound on 12% of height, and its span is
        // 55% of height minus that start, but never less than Clock.toPixels(160).
        int topMarginMin = MathUtil.computeBound(height, 0.12f, Clock.toPixels(130));
        int topMarginMax = Math.max(Clock.toPixels(160), Math.round(0.55f * height) - topMarginMin);
        // Lower band: it starts at computeBound on 62% of height and ends Clock.toPixels(18) above
        // the bottom, always at least one pixel past its start.
        int bottomMarginMin = MathUtil.computeBound(height, 0.62f, topMarginMin);
        int bottomMarginMax = Math.max(bottomMarginMin + 1, height - Clock.toPixels(18));
        boolean fromBottom = variant == 2;
        for (int i = 0; i < count; i++) {
            // Size falls in minSize..maxSize-1. The max(1, ...) keeps Random.nextInt's bound
            // positive, so equal or inverted sizes give exactly minSize instead of throwing.
            int size = minSize + random.nextInt(Math.max(1, maxSize - minSize));

            ImageView sprite = new ImageView(getContext());
            sprite.setImageResource(drawableRes);
            sprite.setScaleType(ImageView.ScaleType.FIT_CENTER);
            sprite.setAlpha(fromBottom ? 0.78f : 0.88f);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            // Keeps the left edge within 0..width-size-1, or at 0 when the sprite is at least as
            // wide as the container.
            lp.leftMargin = random.nextInt(Math.max(1, width - size));
            int minY = fromBottom ? bottomMarginMin : topMarginMin;
            // In the lower band the spread is reduced by the band start and the sprite size, so
            // the sprite's bottom stays inside the band; the upper band uses its full span.
            int maxY = fromBottom ? Math.max(1, bottomMarginMax - minY - size) : topMarginMax;
            lp.topMargin = minY + random.nextInt(maxY);
            effectsContainer.addView(sprite, lp);

            Property<View, Float> translateY = View.TRANSLATION_Y;
            Property<View, Float> translateX = View.TRANSLATION_X;
            if (fromBottom) {
                int startX = lp.leftMargin;
                float driftRange = Clock.toPixels(6 + random.nextInt(14));
                float rotation = 18f + random.nextInt(24);
                long flightDuration = 3800L + random.nextInt(1700);
                // Sprite i waits i*260 ms plus up to 359 ms; for example, sprite 2 starts between
                // 520 and 879 ms.
                long delay = (long) i * 260L + random.nextInt(360);
                boolean leftBound = random.nextBoolean();
                // Translation is relative to the laid-out left margin, so subtracting startX makes
                // the absolute x run from -size to width+size. Example: width 1000, size 50,
                // startX 300, leftBound true gives a translation from -350 to 750, that is from
                // x=-50 to x=1050, off-screen at both ends.
                float startXAnim = leftBound ? -size - startX : (width + size) - startX;
                float endXAnim = leftBound ? (width + size) - startX : -size - startX;
                // Set before the start delay so the sprite waits off-screen instead of showing at
                // its layout position.
                sprite.setTranslationX(startXAnim);

                ObjectAnimator driftX = ObjectAnimator.ofFloat(sprite, translateX, startXAnim, endXAnim);
                // Sway, spin and scale use periods offset from the flight (+550, -450 and +240 ms)
                // and reverse on each repeat, so the wobble drifts against the crossing, which
                // restarts from the same edge each cycle.
                ObjectAnimator swayY = ObjectAnimator.ofFloat(sprite, translateY, driftRange * 0.45f, -driftRange, driftRange * 0.2f);
                ObjectAnimator spin = ObjectAnimator.ofFloat(sprite, View.ROTATION, -rotation, rotation * 0.72f, -rotation * 0.38f);
                ObjectAnimator warpScale = ObjectAnimator.ofFloat(sprite, View.SCALE_X, 0.92f, 1.07f, 0.97f);

                driftX.setDuration(flightDuration);
                swayY.setDuration(flightDuration + 550L);
                spin.setDuration(flightDuration - 450L);
                warpScale.setDuration(flightDuration + 240L);
                driftX.setStartDelay(delay);
                swayY.setStartDelay(delay);
                spin.setStartDelay(delay);
                warpScale.setStartDelay(delay);
                driftX.setRepeatCount(ObjectAnimator.INFINITE);
                swayY.setRepeatCount(ObjectAnimator.INFINITE);
                spin.setRepeatCount(ObjectAnimator.INFINITE);
                warpScale.setRepeatCount(ObjectAnimator.INFINITE);
                swayY.setRepeatMode(ObjectAnimator.REVERSE);
                spin.setRepeatMode(ObjectAnimator.REVERSE);
                warpScale.setRepeatMode(ObjectAnimator.REVERSE);
                // Only the crossing is linear, which keeps its speed constant; the other three
                // keep the default interpolator.
                driftX.setInterpolator(new LinearInterpolator());
                driftX.start();
                swayY.start();
                spin.start();
                warpScale.start();
            } else {
                // Used as the horizontal sway amplitude: 30 to 85 before Clock.toPixels, with a
                // random sign given below.
                int startYAnim = Clock.toPixels(30 + random.nextInt(56));
                boolean rising = variant == 1;
                int originY = lp.topMargin;
                // Same relative trick vertically. With variant 1 the sprite runs from -size to
                // height+size in absolute terms, otherwise the reverse. Example: height 2000, size
                // 40, topMargin 300, variant 0 gives a translation from 1740 to -340.
                float startYPixels = rising ? (-size - originY) : ((height + size) - originY);
                float endYPixels = rising ? ((height + size) - originY) : (-size - originY);
                float swayRange = random.nextBoolean() ? startYAnim : -startYAnim;
                long delay = (long) i * 420L + random.nextInt(260);

                sprite.setTranslationY(startYPixels);
                ObjectAnimator driftY = ObjectAnimator.ofFloat(sprite, translateY, startYPixels, endYPixels);
                driftY.setStartDelay(delay);
                // Each later sprite gets a period 180 ms longer, so the sprites spread apart over
                // time instead of moving in lockstep.
                driftY.setDuration(durationMs + (long) i * 180L);
                driftY.setRepeatCount(ObjectAnimator.INFINITE);
                driftY.setInterpolator(new LinearInterpolator());

                // The sway shares the drift's duration and ends at 0, so each restart begins again
                // from the unswayed position.
                ObjectAnimator swayX = ObjectAnimator.ofFloat(sprite, translateX, 0f, swayRange, -swayRange * 0.35f, 0f);
                swayX.setStartDelay(delay);
                swayX.setDuration(durationMs + (long) i * 180L);
                swayX.setRepeatCount(ObjectAnimator.INFINITE);
                swayX.setInterpolator(new LinearInterpolator());

                driftY.start();
                swayX.start();
            }
        }
    }

    /**
     * Rebuilds at once when a size is known. Otherwise it posts one DispatchRunnable to this
     * view's queue and sets rebuildPending, so repeated calls before layout do not queue
     * duplicates.
     */
    public final void requestRebuild() {
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            rebuildSkin();
        } else if (!rebuildPending) {
            rebuildPending = true;
            post(new DispatchRunnable(24, this));
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each size change, including the first layout, rebuilds the whole skin, because band
        // positions, cloud sizes and flight paths are all derived from the measured size.
        super.onSizeChanged(w, h, oldw, oldh);

        rebuildSkin();
        // listener exists only after setScreenCallback. callback.target must be a MainActivity,
        // or this cast throws.
        if (listener != null && listener.callback != null) {
            ((MainActivity) listener.callback.target).initScreenSizes();
        }
    }

    /**
     * Clamps negatives to 0. When a foreground was already set up, it re-runs setupForeground with
     * the remembered layout and variant, so the anchor and offset follow the new line without
     * re-inflating.
     */
    public void setCannonContactY(int y) {
        cannonContactY = Math.max(0, y);
        if (foregroundLayout != null) {
            setupForeground(foregroundLayout, foregroundVariant);
        }
    }

    public void setGameplayAnchorY(int y) {
        setCannonContactY(y);
    }

    public void setGameplayFocusAmount(float amount) {
        // Clamps to 0..1; an amount of 0 clears the filter from every image in the tree.
        gameplayFocusAmount = Math.max(0f, Math.min(1f, amount));
        if (gameplayFocusAmount == 0f) {
            gameplayFocusAmount = 0f;
            applyColorFilter(this, null);
            return;
        }
        // Saturation falls linearly from 1 to 0.8: amount 0.5 gives 0.9 and amount 1 gives 0.8.
        // The filter reaches only the ImageViews present now.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f - gameplayFocusAmount * 0.20f);
        applyColorFilter(this, new ColorMatrixColorFilter(matrix));
    }

    /**
     * Lifts the background by a quarter of the view height for variants 1 and 2 and puts it back
     * to 0 for the others; for example, a height of 2000 gives translationY -500. It uses the full
     * height, not Clock's usable height.
     */
    public final void offsetBackground(FrameLayout skinLayout, int variant) {
        ImageView backgroundView = skinLayout.findViewById(R.id.backgroundView);
        if (backgroundView != null) {
            float hiddenRatio = variant == 1 || variant == 2 ? 0.25f : 0f;
            backgroundView.setTranslationY(Math.round(getHeight() * -hiddenRatio));
        }
    }

    /**
     * Sets the foreground view's lighting fields and queues a ForegroundRunnable on it. The layout
     * and variant are recorded before the null check, so setCannonContactY retries even when this
     * layout has no foreground view.
     */
    public final void setupForeground(FrameLayout skinLayout, int variant) {
        foregroundLayout = skinLayout;
        foregroundVariant = variant;
        PlatformAnchorImageView foreground = skinLayout.findViewById(R.id.foregroundView);
        if (foreground == null) {
            return;
        }

        float maxLightScale;
        int foregroundVerticalOffsetPx;
        float foregroundTopBoost;
        float foregroundHeight;
        // Per-variant cap for the light scale; variants without a case use 0.8.
        switch (variant) {
            case 2:
                maxLightScale = 0.80f;
                break;
            case 9:
                maxLightScale = 0.81f;
                break;
            case 6:
                maxLightScale = 0.81f;
                break;
            case 4:
                maxLightScale = 0.75f;
                break;
            case 3:
                maxLightScale = 0.9f;
                break;
            default:
                maxLightScale = 0.8f;
                break;
        }

        // Both values come from the same anchor: the contact line, or the usable height if no line
        // was set.
        int viewportBottomY = getGameplayAnchorY();
        float viewportHeightPx = getGameplayAnchorY();
        // The vertical offset is a per-variant fraction of the anchor Y. An anchor of 1600 gives
        // 144 for variants 1/4/8/9, 96 for 2/3, 240 for 5/6, 128 for 7 and 0 otherwise.
        switch (variant) {
            case 1:
            case 4:
            case 8:
            case 9:
                foregroundVerticalOffsetPx = Math.round(viewportHeightPx * 0.09f);
                break;
            case 2:
            case 3:
                foregroundVerticalOffsetPx = Math.round(viewportHeightPx * 0.06f);
                break;
            case 5:
            case 6:
                foregroundVerticalOffsetPx = Math.round(viewportHeightPx * 0.15f);
                break;
            case 7:
                foregroundVerticalOffsetPx = Math.round(viewportHeightPx * 0.08f);
                break;
            default:
                foregroundVerticalOffsetPx = 0;
                break;
        }
        foregroundTopBoost = 0.6f;
        foregroundHeight = 0.2f;

        foreground.gameplayLightEnabled = true;
        // The inner assignment stores the clamped topBoost (0.6) as a side effect, and the outer
        // max turns it into a floor for maxLightScale. Every per-variant value above is 0.75 or
        // more, so the floor leaves the result unchanged.
        foreground.maxLightScale = Math.max(
                foreground.topBoost = Math.max(0f, Math.min(1f, foregroundTopBoost)),
                Math.min(1f, maxLightScale));
        foreground.lightHeight = Math.max(0f, Math.min(1f, foregroundHeight));
        foreground.anchorY = viewportBottomY;
        foreground.verticalOffset = foregroundVerticalOffsetPx;
        // post defers the runnable to the UI thread's message queue instead of running it inline.
        foreground.post(new ForegroundRunnable(foreground, 0));
    }

    /**
     * Tears down and re-creates the whole backdrop from the saved skin. It needs a measured width
     * and does nothing while the width is 0, so callers before layout go through requestRebuild.
     */
    public final void rebuildSkin() {
        if (getMeasuredWidth() <= 0) {
            return;
        }

        // Their TranslateAnimations are cancelled before the views are removed, so no animation
        // keeps running on a dropped view.
        if (cloud1 != null) {
            if (cloud1.getAnimation() != null) {
                cloud1.getAnimation().cancel();
            }

            removeView(cloud1);
        }

        if (cloud2 != null) {
            if (cloud2.getAnimation() != null) {
                cloud2.getAnimation().cancel();
            }

            removeView(cloud2);
        }

        // Clears every remaining child, including the previous skin and all spawned sprites,
        // without requesting a layout pass; the addView in the chosen branch requests one.
        removeAllViewsInLayout();

        PlayerProgress progress = new PlayerProgress(getContext());

        // Stored skins outside 1..9 are reset to 1 and saved back. For example, a stored 0 is
        // written as 1, which mapSkinVariant turns into 9, so skin_layout_9 is shown.
        int variant = progress.getCurrentSkin();
        if (variant < 1 || variant > 9)
        {
            progress.setCurrentSkin(1);
            variant = 1;
        }
        variant = mapSkinVariant(variant);

        // Snapshot of the flag used by the numbered branches; addDefaultSkin reads the field
        // directly.
        boolean enableEffects = effectsEnabled;
        // Each numbered branch follows the same steps: inflate its layout, add it to fill this
        // view, offset the background, set up the foreground, and add sprites only when effects
        // are on. Widths use the measured width; heights use Clock's usable height.
        switch (variant) {
            case 2: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_2, null, false);
                    // LinearLayout.LayoutParams.MATCH_PARENT is the inherited ViewGroup constant,
                    // so the child fills this view as in the other branches.
                    addView(skin, android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    if (enableEffects) {
                        // This branch looks up starsContainer rather than effectsContainer, so
                        // skin_layout_2 has to contain that id.
                        ViewGroup skyContainer = skin.findViewById(R.id.starsContainer);
                        int fogMinY = Clock.toPixels(145);
                        // The eight sprites go in a band that starts at computeBound on 14% of
                        // height and spans 48% of height minus that start, but at least
                        // Clock.toPixels(120).
                        fogMinY = MathUtil.computeBound(currentHeight, 0.14f, fogMinY);
                        int fogMaxY = Math.max(Clock.toPixels(120), Math.round(currentHeight * 0.48f) - fogMinY);

                        for (int i = 0; i < 8; ++i) {
                            // A new Random is created for each draw; sizes run from 20 to 47
                            // before Clock.toPixels.
                            int size = Clock.toPixels(20 + new Random().nextInt(28));
                            ImageView cloud = new ImageView(getContext());
                            cloud.setImageResource(R.drawable.skin_2_cloud);
                            cloud.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                            params.leftMargin = new Random().nextInt(Math.max(1, currentWidth - size));
                            params.topMargin = fogMinY + new Random().nextInt(Math.max(1, fogMaxY));
                            skyContainer.addView(cloud, params);

                            // Each sprite fades in to 0.9 alpha over 500 ms, staggered 280 ms
                            // apart, so the eighth starts at 1960 ms.
                            cloud.setAlpha(0f);
                            cloud.animate()
                                    .alpha(0.9f)
                                    .setStartDelay(i * 280L)
                                    .setDuration(500L)
                                    .start();

                            // The scale pulse uses the same stagger as its start offset and a
                            // period that grows by 90 ms per sprite, so the sprites pulse out of
                            // step.
                            ScaleAnimation drift = new ScaleAnimation(0.55f, 1f, 0.55f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            drift.setStartOffset(i * 280L);
                            drift.setDuration(2600L + i * 90L);
                            drift.setRepeatMode(Animation.REVERSE);
                            drift.setRepeatCount(Animation.INFINITE);
                            cloud.startAnimation(drift);
                        }
                    }
                }
                break;
            }
            case 3: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_3, null, false);
                    addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    // Both views come from the inflated layout and are resized below even when
                    // effects are off, so skin_layout_3 has to contain both ids.
                    cloud1 = skin.findViewById(R.id.cloud1);
                    cloud2 = skin.findViewById(R.id.cloud2);
                    int cloudMinY = Clock.toPixels(145);
                    cloudMinY = MathUtil.computeBound(currentHeight, 0.16f, cloudMinY);

                    // Cloud sizes follow the width with a 0.42 height ratio: a width of 1080 gives
                    // 605x254 and 367x154. The second cloud sits at 38% of the usable height.
                    int firstW = Math.round(currentWidth * 0.56f);
                    int firstH = Math.round(firstW * 0.42f);
                    int secondW = Math.round(currentWidth * 0.34f);
                    int secondH = Math.round(secondW * 0.42f);
                    FrameLayout.LayoutParams firstParams = new FrameLayout.LayoutParams(firstW, firstH);
                    firstParams.topMargin = cloudMinY;
                    cloud1.setLayoutParams(firstParams);
                    FrameLayout.LayoutParams secondParams = new FrameLayout.LayoutParams(secondW, secondH);
                    secondParams.topMargin = Math.round(currentHeight * 0.38f);
                    cloud2.setLayoutParams(secondParams);

                    if (enableEffects) {
                        // The large cloud slides from 18% of its width left of its slot to width
                        // minus 72% of its width and back over 14.5 s; with a width of 1080 that
                        // is -109 to 644 px.
                        TranslateAnimation onceCloud = new TranslateAnimation(-firstW * 0.18f, currentWidth - firstW * 0.72f, 0f, 0f);
                        onceCloud.setDuration(14500L);
                        onceCloud.setRepeatMode(TranslateAnimation.REVERSE);
                        onceCloud.setRepeatCount(TranslateAnimation.INFINITE);
                        cloud1.startAnimation(onceCloud);

                        // The small cloud starts at the right edge and moves the other way with a
                        // longer 19 s period, so the pair drift in and out of step.
                        TranslateAnimation onceCloud2 = new TranslateAnimation(currentWidth - secondW, -secondW * 0.15f, 0f, 0f);
                        onceCloud2.setDuration(19000L);
                        onceCloud2.setRepeatMode(TranslateAnimation.REVERSE);
                        onceCloud2.setRepeatCount(TranslateAnimation.INFINITE);
                        cloud2.startAnimation(onceCloud2);
                    }
                }
                break;
            }
            case 4: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_4, null, false);
                    addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    if (enableEffects) {
                        // Nine sprites in the upper band drifting upward, sized from toPixels(14)
                        // to just under toPixels(30).
                        FrameLayout effectLayer = skin.findViewById(R.id.effectsContainer);
                        spawnFloatingSprites(
                                effectLayer,
                                R.drawable.skin_4_cloud,
                                currentWidth,
                                currentHeight,
                                9,
                                Clock.toPixels(14),
                                Clock.toPixels(30),
                                5800L,
                                0
                        );
                    }
                }
                break;
            }
            case 5: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_5, null, false);
                    addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    if (enableEffects) {
                        // Two sprites cross a band that runs from computeBound on 13% of height to
                        // computeBound on 46% of height, each entering from a random side.
                        ViewGroup birds = skin.findViewById(R.id.effectsContainer);
                        Random random = new Random();
                        int topMin = MathUtil.computeBound(currentHeight, 0.13f, Clock.toPixels(118));
                        int bottomMax = MathUtil.computeBound(currentHeight, 0.46f, Clock.toPixels(90) + topMin);

                        for (int i = 0; i < 2; ++i) {
                            int bodySize = Clock.toPixels(42 + random.nextInt(25));
                            int wingHeight = Math.round(bodySize * 0.67f);
                            ImageView bird = new ImageView(getContext());
                            bird.setImageResource(R.drawable.skin_5_bird);
                            bird.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            bird.setAlpha(0.82f + random.nextFloat() * 0.16f);
                            // The pivot sits at the center of the sprite's box, so the mirror
                            // flip, wing squash and tilt all act about its middle.
                            bird.setPivotX(bodySize * 0.5f);
                            bird.setPivotY(wingHeight * 0.5f);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bodySize, wingHeight);
                            // Keeps the sprite's full height inside the band; max(1, ...) guards
                            // nextInt when the band is thinner than the sprite.
                            params.topMargin = topMin + random.nextInt(Math.max(1, bottomMax - topMin - wingHeight));
                            birds.addView(bird, params);

                            boolean fromLeft = random.nextBoolean();
                            float startX = fromLeft ? -bodySize : currentWidth + bodySize;
                            float endX = fromLeft ? currentWidth + bodySize : -bodySize;
                            // Right-to-left flights mirror the image horizontally.
                            if (!fromLeft) {
                                bird.setScaleX(-1f);
                            }

                            // One crossing takes 9.0 to 12.8 s; sprite 1 starts about 2.1 s after
                            // sprite 0, plus up to 0.7 s of jitter.
                            long sweep = 9000L + random.nextInt(3800);
                            long delay = i * 2100L + random.nextInt(700);
                            // The left margin is 0, so the translation is the absolute x; setting
                            // it before the delay keeps the sprite off-screen until its flight
                            // begins.
                            bird.setTranslationX(startX);
                            ObjectAnimator fly = ObjectAnimator.ofFloat(bird, TRANSLATION_X, startX, endX);
                            fly.setStartDelay(delay);
                            fly.setDuration(sweep);
                            fly.setRepeatCount(ObjectAnimator.INFINITE);
                            fly.setInterpolator(new LinearInterpolator());

                            // Bob, wing and tilt reverse on each repeat with short, unrelated
                            // periods layered over the linear crossing.
                            ObjectAnimator bob = ObjectAnimator.ofFloat(bird, TRANSLATION_Y, 0f, -Clock.toPixels(5), Clock.toPixels(3), 0f);
                            bob.setStartDelay(delay);
                            bob.setDuration(1200L + random.nextInt(450));
                            bob.setRepeatCount(ObjectAnimator.INFINITE);
                            bob.setRepeatMode(ObjectAnimator.REVERSE);

                            ObjectAnimator wing = ObjectAnimator.ofFloat(bird, View.SCALE_Y, 1f, 0.82f, 1.03f, 1f);
                            wing.setStartDelay(delay);
                            wing.setDuration(420L + random.nextInt(160));
                            wing.setRepeatCount(ObjectAnimator.INFINITE);
                            wing.setRepeatMode(ObjectAnimator.REVERSE);

                            ObjectAnimator tilt = ObjectAnimator.ofFloat(bird, View.ROTATION, -3f, 2f, -1f);
                            tilt.setStartDelay(delay);
                            tilt.setDuration(1000L + random.nextInt(300));
                            tilt.setRepeatCount(ObjectAnimator.INFINITE);
                            tilt.setRepeatMode(ObjectAnimator.REVERSE);

                            fly.start();
                            bob.start();
                            wing.start();
                            tilt.start();
                        }
                    }
                }
                break;
            }
            case 6: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_6, null, false);
                    addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    if (enableEffects) {
                        // Three sprites in the upper band drifting upward, sized from toPixels(16)
                        // to just under toPixels(34).
                        FrameLayout effectLayer = skin.findViewById(R.id.effectsContainer);
                        spawnFloatingSprites(
                                effectLayer,
                                R.drawable.skin_6_bubble,
                                currentWidth,
                                currentHeight,
                                3,
                                Clock.toPixels(16),
                                Clock.toPixels(34),
                                6500L,
                                0
                        );
                    }
                }
                break;
            }
            case 7: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_7, null, false);
                    addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    if (enableEffects) {
                        // Four sprites in the upper band drifting upward, sized from toPixels(14)
                        // to just under toPixels(28).
                        FrameLayout effectLayer = skin.findViewById(R.id.effectsContainer);
                        spawnFloatingSprites(
                                effectLayer,
                                R.drawable.skin_7_firefly,
                                currentWidth,
                                currentHeight,
                                4,
                                Clock.toPixels(14),
                                Clock.toPixels(28),
                                5200L,
                                0
                        );
                    }
                }
                break;
            }
            case 8: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_8, null, false);
                    addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    if (enableEffects) {
                        // Variant 1 makes these three sprites fall from above the top to below the
                        // bottom.
                        FrameLayout effectLayer = skin.findViewById(R.id.effectsContainer);
                        spawnFloatingSprites(
                                effectLayer,
                                R.drawable.skin_8_snowflake,
                                currentWidth,
                                currentHeight,
                                3,
                                Clock.toPixels(12),
                                Clock.toPixels(26),
                                6400L,
                                1
                        );
                    }
                }
                break;
            }
            case 9: {
                if (getContext() != null) {
                    int currentWidth = getMeasuredWidth();
                    int currentHeight = getMeasuredHeight();
                    currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_9, null, false);
                    addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    offsetBackground(skin, variant);
                    setupForeground(skin, variant);

                    if (enableEffects) {
                        // Ten sprites placed with the same upper-band bounds as
                        // spawnFloatingSprites, but they stay in place and only fade in and pulse.
                        FrameLayout sky = skin.findViewById(R.id.effectsContainer);
                        int stars = 10;
                        int starSizeMin = Clock.toPixels(12);
                        int starSizeMax = Clock.toPixels(28);
                        Random random = new Random();
                        int minY = Clock.toPixels(130);
                        minY = MathUtil.computeBound(currentHeight, 0.12f, minY);
                        int maxY = Clock.toPixels(160);
                        maxY = Math.max(maxY, Math.round(currentHeight * 0.55f) - minY);

                        for (int i = 0; i < stars; ++i) {
                            int size = starSizeMin + random.nextInt(Math.max(1, starSizeMax - starSizeMin));
                            ImageView star = new ImageView(getContext());
                            star.setImageResource(R.drawable.skin_9_starlight);
                            star.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                            params.leftMargin = random.nextInt(Math.max(1, currentWidth - size));
                            // maxY here is a span added to minY, not an absolute limit.
                            params.topMargin = minY + random.nextInt(maxY);
                            sky.addView(star, params);

                            star.setAlpha(0f);
                            // Sprite i waits i*280 ms plus up to 239 ms; the fade-in and the scale
                            // pulse share this delay so they begin together.
                            long delay = i * 280L + random.nextInt(240);
                            star.animate()
                                    .alpha(0.88f)
                                    .setStartDelay(delay)
                                    .setDuration(420L)
                                    .start();

                            // The pulse runs between 62% and full size about the center, with a
                            // period of 2.4 to 3.1 s.
                            ScaleAnimation twinkle = new ScaleAnimation(0.62f, 1f, 0.62f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            twinkle.setStartOffset(delay);
                            twinkle.setDuration(2400L + random.nextInt(700));
                            twinkle.setRepeatMode(Animation.REVERSE);
                            twinkle.setRepeatCount(Animation.INFINITE);
                            star.startAnimation(twinkle);
                        }
                    }
                }
                break;
            }
            // Reached only for variant 1, which is a stored skin of 9, because stored values were
            // forced into 1..9 and mapSkinVariant keeps them in that range.
            case 1:
            default: {
                addDefaultSkin();
                break;
            }
        }

        // Newly added views carry no filter, so a nonzero focus amount is pushed to them again; at
        // zero nothing needs filtering.
        if (gameplayFocusAmount > 0f) {
            setGameplayFocusAmount(gameplayFocusAmount);
        }
    }

    /**
     * Builds variant 1: layout 1 with the background lifted a quarter of the height and the
     * variant 1 foreground offset, plus three sprites flying horizontally through the lower band
     * (variant 2 in spawnFloatingSprites).
     */
    public final void addDefaultSkin() {
        if (getContext() != null) {
            int currentWidth = getMeasuredWidth();
            int currentHeight = getMeasuredHeight();
            currentHeight = Clock.getUsableHeight(getContext(), currentHeight);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            FrameLayout skin = (FrameLayout) inflater.inflate(R.layout.skin_layout_1, null, false);
            addView(skin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            offsetBackground(skin, 1);
            setupForeground(skin, 1);

            // Reads effectsEnabled directly, where rebuildSkin's branches use a snapshot; both
            // hold the same value during a rebuild.
            if (effectsEnabled) {
                FrameLayout skyLayer = skin.findViewById(R.id.effectsContainer);
                spawnFloatingSprites(
                        skyLayer,
                        R.drawable.skin_1_cloud,
                        currentWidth,
                        currentHeight,
                        3,
                        Clock.toPixels(26),
                        Clock.toPixels(48),
                        7200L,
                        2
                );
            }
        }
    }
}
