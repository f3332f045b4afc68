/*
 * Renders one cannon as a ConstraintLayout and animates it from a per-call CannonState.
 * buildLayout clears the children and inflates the layout for cannonType, sized to cannonSize. It
 * then adds a muzzle light and a hint circle, and shows rocket icons by win streak. applyState
 * positions the view and fades it in on spawn, then drives recoil, flash, hint and earn effects
 * from the time fields in the state. On the first dying call it copies the barrel and wheels into
 * the parent as loose ImageViews, and later calls fly them apart. brokenParts and breakStarted
 * carry that break between calls; a non-dying state, clearBrokenParts or reset removes the copies
 * and re-arms it.
 */
package cib.org.ballsbreaker.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cib.org.ballsbreaker.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BallGameEngine;
import unnamed.CannonState;
import unnamed.Clock;
import unnamed.PlayerProgress;
import unnamed.ShotParts;

public class Cannon extends ConstraintLayout {
    /**
     * Width in pixels given to the inflated layout. It defaults to 70 passed through
     * Clock.toPixels.
     */
    public int cannonSize = Clock.toPixels(70f);
    /**
     * Selects the layout, the part drawables, the recoil distance and the break motion.
     * getCannonId and getWheelId fall back to type 1 drawables for values outside 1 to 9.
     */
    public int cannonType = 1;
    public PlayerProgress progress;
    /**
     * Views held here are removed from the parent on the first dying call, and then the list is
     * emptied.
     */
    public final ArrayList extraViews = new ArrayList();
    /**
     * The earn flash circle, created on first use by applyState. buildLayout sets it back to null
     * because the rebuild drops it.
     */
    public ImageView earnHintView;
    /**
     * Non-null while the flying copies live in the parent. While it is set, the in-layout parts
     * are kept hidden on every visible call.
     */
    public ShotParts brokenParts;
    /**
     * Set on the first dying call so the break setup runs once. Only a non-dying state or reset
     * clears it.
     */
    public boolean breakStarted;
    /**
     * When false, buildLayout treats the streak as 0 and hides all rockets.
     */
    public boolean showRockets;

    public static final int DEFAULT_MODE = 0;
    /**
     * Slot 1 gives this view the id cannonParentView, and any other slot gets a tag instead. Slot
     * 2 is also hidden while state.gone is set, and it fades its broken parts after 2 s.
     */
    public int slot = 1;


    /**
     * The inflation constructor keeps the field defaults: type 1, slot 1, the default size and no
     * rockets.
     */
    public Cannon(Context context, AttributeSet set){
        super(context, set);
        buildLayout();
    }

    /**
     * The fields must be assigned before buildLayout, because it reads slot, type, size and
     * showRockets.
     */
    public Cannon(Context context, int slot, int type, int size, boolean showRockets) {
        super(context);
        this.slot = slot;
        this.cannonType = type;
        this.cannonSize = size;
        this.showRockets = showRockets;

        buildLayout();
    }

    /**
     * Type 8 maps to the wheel_8 drawable, because for that type the first wheel view serves as
     * the cannon part.
     */
    private int getCannonId() {
        switch(this.cannonType) {
            case 1:
                return R.drawable.cannon_1;
            case 2:
                return R.drawable.cannon_2;
            case 3:
                return R.drawable.cannon_3;
            case 4:
                return R.drawable.cannon_4;
            case 5:
                return R.drawable.cannon_5;
            case 6:
                return R.drawable.cannon_6;
            case 7:
                return R.drawable.cannon_7;
            case 8:
                return R.drawable.wheel_8;
            case 9:
                return R.drawable.cannon_9;
            default:
                return R.drawable.cannon_1;
        }
    }

    private int getWheelId() {
        switch(this.cannonType) {
            case 1:
                return R.drawable.wheel_1;
            case 2:
                return R.drawable.wheel_2;
            case 3:
                return R.drawable.wheel_3;
            case 4:
                return R.drawable.wheel_4;
            case 5:
                return R.drawable.wheel_5;
            case 6:
                return R.drawable.wheel_6;
            case 7:
                return R.drawable.wheel_7;
            case 8:
                return R.drawable.wheel_8;
            case 9:
                return R.drawable.wheel_9;
            default:
                return R.drawable.wheel_1;
        }
    }

    /**
     * Walks down the tree and turns off child and padding clipping on every ViewGroup, so children
     * can draw past their bounds. Views that are not groups are left as they are.
     */
    public static void disableClipRecursive(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setClipChildren(false);
            group.setClipToPadding(false);
            for (int i = 0; i < group.getChildCount(); i++) {
                disableClipRecursive(group.getChildAt(i));
            }
        }
    }

    /**
     * Does nothing for null or for a view without a ViewGroup parent. clearBrokenParts uses it to
     * drop each flying copy.
     */
    public static void removeFromParent(ImageView view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Undoes the translation, scale, alpha and visibility left by recoil or by an earlier break.
     * Rotation is not touched.
     */
    public static void resetView(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(VISIBLE);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
        view.setAlpha(1.0F);
    }

    /**
     * Looks up to four wheels by id. Layouts without wheel3 or wheel4 yield null, which
     * rotateViews skips.
     */
    public final void rotateWheels(float x) {
        rotateViews(x, findViewById(R.id.wheel1), findViewById(R.id.wheel2), findViewById(R.id.wheel3), findViewById(R.id.wheel4));
    }

    /**
     * Rotation is absolute, not incremental: factor × x, where the factor is 0.45 for type 8 and
     * 1.3 otherwise. For example, x 200 gives 260°. Missing wheels are skipped.
     */
    public final void rotateViews(float x, ImageView... wheels) {
        int length = wheels.length;
        for (int i = 0; i < length; i++) {
            View wheel = wheels[i];
            if (wheel != null) {
                wheel.setRotation((this.cannonType == 8 ? 0.45F : 1.3F) * x);
            }
        }
    }

    public int getCannonSize()   {
        return cannonSize;
    }

    /**
     * tSec is read only for the hint circle's bobbing, and hint switches that circle on. A null
     * state changes nothing.
     */
    public final void applyState(float tSec, CannonState state, boolean hint) {
        if (state == null) {
            return;
        }
        // This runs once per break, because breakStarted blocks it on later broken frames. It is
        // re-armed only after a non-broken state clears breakStarted.
        if (state.dying && !breakStarted) {
            breakStarted = true;
            // Extra views are removed before the parts are copied.
            removeExtraViews();

            // Type 8 has no separate barrel; its first wheel stands in for the cannon part.
            View cannon = findViewById(cannonType == 8 ? R.id.wheel1 : R.id.cannon);
            View wheel1 = findViewById(R.id.wheel1);
            View wheel2 = findViewById(R.id.wheel2);

            // Each part gets its drawable again and its animations and transforms are cleared, so
            // it is copied from rest.
            setPartDrawable(cannon, getCannonId());
            // For type 8, wheel1 is the cannon part, so it is not handled a second time.
            if (wheel1 != cannon) {
                setPartDrawable(wheel1, getWheelId());
            }
            setPartDrawable(wheel2, getWheelId());

            // Copy the parts into the parent so they can fly apart outside this view's bounds.
            if (brokenParts == null && (getParent() instanceof ViewGroup)) {
                View cannonPart = findViewById(cannonType == 8 ? R.id.wheel1 : R.id.cannon);
                View wheel1Part = findViewById(R.id.wheel1);
                View wheel2Part = findViewById(R.id.wheel2);
                // A copy needs a measured size. If the part is not laid out yet, no copy is made.
                // Because breakStarted is already set, nothing is retried until a non-dying state
                // comes.
                if (cannonPart != null && cannonPart.getWidth() > 0 && cannonPart.getHeight() > 0) {
                    ViewGroup parent = (ViewGroup) getParent();
                    // Parent clipping is turned off so the copies can be drawn beyond their own
                    // bounds as they fly.
                    parent.setClipChildren(false);
                    parent.setClipToPadding(false);

                    int cannonDrawableId = getCannonId();
                    // The start position is this view's X/Y plus the part's X/Y inside its own
                    // parent.
                    ImageView flyingCannon = addPartView(parent, cannonPart, cannonDrawableId, getX() + cannonPart.getX(), getY() + cannonPart.getY());

                    ImageView flyingWheel1 = null;
                    if (wheel1Part != cannonPart) {
                        int drawableId = getWheelId();
                        flyingWheel1 = addPartView(parent, wheel1Part, drawableId, getX() + wheel1Part.getX(), getY() + wheel1Part.getY());
                    }

                    int wheelDrawableId = getWheelId();
                    // Without wheel2 the coordinates are 0, and addPartView returns null for it
                    // anyway.
                    float x = wheel2Part == null ? 0.0F : getX() + wheel2Part.getX();
                    float y = wheel2Part == null ? 0.0F : getY() + wheel2Part.getY();
                    ImageView flyingWheel2 = addPartView(parent, wheel2Part, wheelDrawableId, x, y);
                    // brokenParts is set, and the originals hidden, only when the cannon copy
                    // exists. Either wheel copy may be null.
                    if (flyingCannon != null) {
                        // The start positions are stored so each later call adds its eased offsets
                        // to fixed origins.
                        brokenParts = new ShotParts(parent, flyingCannon, flyingWheel1, flyingWheel2, flyingCannon.getX(), flyingCannon.getY(), flyingWheel1 == null ? 0.0F : flyingWheel1.getX(), flyingWheel1 == null ? 0.0F : flyingWheel1.getY(), flyingWheel2 == null ? 0.0F : flyingWheel2.getX(), flyingWheel2 == null ? 0.0F : flyingWheel2.getY());
                        hideParts(cannonPart, wheel1Part, wheel2Part);
                    }
                }
            }
        } else if (!state.dying) {
            breakStarted = false;
            clearBrokenParts();
        }

        // The position is applied on every call, even if the view ends up hidden.
        setX(state.x);
        setY(state.y);
        // A dying cannon stays shown even when state.visible is false, so its break animation
        // plays. Slot 2 is always hidden while gone is set.
        boolean hidden = !state.visible && !state.dying;
        if (slot == 2 && state.gone) {
            hidden = true;
        }

        // Hiding also removes the copies, so a slot 2 cannon with gone set loses its break
        // animation.
        setVisibility(hidden ? INVISIBLE : VISIBLE);
        if (hidden) {
            clearBrokenParts();
        }

        // The rest runs only while visible.
        if (getVisibility() != VISIBLE) {
            return;
        }

        // Spawn fade-in over 0.26 s: scale grows from 0.7 to 1 and alpha from 0 to 1. For example,
        // spawnTime 0.13 gives t 0.5, scale 0.85 and alpha 0.5.
        float t = BallGameEngine.clampFloat(state.spawnTime / 0.26F, 0.0F, 1.0F);
        setScaleX(0.7F + (t * 0.3F));
        setScaleY(0.7F + (t * 0.3F));
        setAlpha(t);
        setRotation(0.0F);

        View cannon = findViewById(this.cannonType == 8 ? R.id.wheel1 : R.id.cannon);
        View wheel1 = findViewById(R.id.wheel1);
        View wheel2 = findViewById(R.id.wheel2);


        // With no copies, the parts are restored to rest and the wheels turn with state.x. With
        // copies present, the originals stay hidden.
        if (brokenParts == null) {
            resetView(cannon);
            if (wheel1 != cannon) {
                resetView(wheel1);
            }
            resetView(wheel2);
            rotateWheels(state.x);
        } else {
            hideParts(cannon, wheel1, wheel2);
        }


        // Recoil is a triangle pulse over 0.08 s: 0 rises to 1 at 0.04 s, then falls back to 0.
        // For example, shotTime 0.02 or 0.06 gives 0.5. Negative or late times give 0.
        float shotTime = state.shotTime;
        float recoil;
        if (shotTime >= 0.08F) {
            recoil = 0.0F;
        } else {
            float shotProgress = BallGameEngine.clampFloat(shotTime / 0.08F, 0.0F, 1.0F);
            recoil = (shotProgress <= 0.5F ? shotProgress : 1.0F - shotProgress) * 2.0F;
        }

        // The flash shows only during recoil. Its height shrinks to 1 − recoil, so it is flat at
        // the peak.
        View faireView = findViewById(R.id.faire);
        if (faireView != null) {
            faireView.setVisibility(recoil > 0.0F ? VISIBLE : INVISIBLE);
            faireView.setScaleX(1.0F);
            faireView.setScaleY(Math.max(0.0F, 1.0F - recoil));
            faireView.setAlpha(1.0F);
        }

        View lightShotView = findViewById(R.id.lightShotView);

        if (lightShotView != null) {
            lightShotView.setVisibility(recoil > 0.0F ? VISIBLE : INVISIBLE);
            // The light shrinks to 0.7 of its size at peak recoil.
            float scale = 1.0F - (0.3F * recoil);
            lightShotView.setScaleX(scale);
            lightShotView.setScaleY(scale);
            lightShotView.setAlpha(1.0F);
        }

        // The barrel is pushed back 4 units for type 1 and 3 for the other types, converted by
        // Clock.toPixels. The type 3 barrel stays put, but the rockets still move.
        float cannonRecoil = recoil * Clock.toPixels(this.cannonType == 1 ? 4.0F : 3.0F);
        if (cannon != null && this.cannonType != 3) {
            cannon.setTranslationY(cannonRecoil);
        }


        View rocketContainer = findViewById(R.id.rocketsContainer);
        if (rocketContainer != null) {
            rocketContainer.setTranslationY(cannonRecoil);
        }

        // The hint repeats every 0.35 s. It slides from half the height below to one height above,
        // and alpha peaks mid-cycle. For example, tSec 0.175 gives s 0.5, translation −0.25 ×
        // height and alpha 1.
        ImageView hintView = findViewById(R.id.hintCircleView);
        if (hintView != null) {
            hintView.setVisibility(hint ? VISIBLE : INVISIBLE);
            if (hint) {
                float s = (tSec % 0.35F) / 0.35F;
                hintView.setTranslationY(getHeight() * (0.5F - (1.5F * s)));
                hintView.setAlpha(0.5F + ((s <= 0.5F ? s : 1.0F - s) * 2.0F * 0.5F));
            } else {
                hintView.setTranslationY(0.0F);
                hintView.setAlpha(1.0F);
            }
        }


        // The flash lasts 0.6 s. Scale grows from 1 to 2 and alpha peaks at 0.3 s. For example,
        // earnHintTime 0.3 gives scale 1.5 and alpha 1. The view is created on first use and
        // reused until the layout is rebuilt.
        float earnFlashProgress = BallGameEngine.clampFloat(state.earnHintTime / 0.6F, 0.0F, 1.0F);
        // At 0.6 s or later the flash is hidden. A negative time clamps to 0, which shows the
        // flash at scale 1 with alpha 0.
        if (earnFlashProgress >= 1.0F) {
            if (earnHintView != null) {
                earnHintView.setVisibility(INVISIBLE);
            }
        } else {
            if (earnHintView == null) {
                earnHintView = new ImageView(getContext());
                earnHintView.setBackground(getContext().getDrawable(R.drawable.cannon_earn_hint_circle_background));
                // Pinned on all sides to this layout (0 is the parent id) and held square by the
                // ratio, so it covers the cannon.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                params.startToStart = 0;
                params.endToEnd = 0;
                params.topToTop = 0;
                params.bottomToBottom = 0;
                params.dimensionRatio = "1:1";
                addView(earnHintView, params);
            }
            earnHintView.setVisibility(VISIBLE);
            // Brought to the front so it draws over the inflated parts.
            earnHintView.bringToFront();
            earnHintView.setScaleX(earnFlashProgress + 1.0F);
            earnHintView.setScaleY(earnFlashProgress + 1.0F);
            earnHintView.setAlpha((earnFlashProgress < 0.5F ? earnFlashProgress : 1.0F - earnFlashProgress) * 2.0F);
        }

        // Break-apart animation of the copied parts.
        if (state.dying && brokenParts != null) {
            // Ease-out over 0.75 s: ease = 1 - (1 - t)^2. For example, dyingTime 0.375 gives p
            // 0.5 and ease 0.75. After 0.75 s the copies stay at their final offsets.
            float p = 1.0F - Math.min(1.0F, state.dyingTime / 0.75F);
            float ease = 1.0F - p * p;
            // The sign of spinDirection picks the direction, and its size scales the barrel's
            // lateral shift and tilt.
            float dir = state.spinDirection;
            ShotParts parts = brokenParts;
            ImageView cannonShot = parts.cannon;
            ImageView wheelLeft = parts.wheel1;
            ImageView wheelRight = parts.wheel2;
            // The barrel drops 0.35 of its height for types 1 and 9, 0.3 for type 7 and 0.2
            // otherwise. Only types 1, 7 and 9 shift sideways and tilt. For example, type 1 with
            // height 100, dir 1 and ease 0.75 moves down 26.25 and tilts 75°.
            float cannonFly = (this.cannonType != 7) ? ((this.cannonType == 1 || this.cannonType == 9) ? cannonShot.getHeight() * 0.35F : cannonShot.getHeight() * 0.2F) : cannonShot.getHeight() * 0.3F;
            float cannonLateral = (this.cannonType == 1 || this.cannonType == 9 || this.cannonType == 7) ? (cannonShot.getWidth() * dir) * 0.5F : 0.0F;
            float cannonTilt = (this.cannonType == 7) ? 80.0F * dir : (this.cannonType == 1 || this.cannonType == 9) ? 100.0F * dir : 0.0F;
            cannonShot.setX(parts.cannonX + (cannonLateral * ease));
            cannonShot.setY(parts.cannonY + (cannonFly * ease));
            cannonShot.setRotation(cannonTilt * ease);
            // wheel1 flies left and wheel2 flies right. The wheel on the spin side travels 1.8
            // widths and the other 0.7. A dir of 0 counts as left.
            boolean right = dir > 0.0F;
            if (wheelLeft != null) {
                float wheelLeftFly = wheelLeft.getWidth() * (right ? 0.7F : 1.8F);
                wheelLeft.setX(parts.wheel1X - (wheelLeftFly * ease));
                wheelLeft.setY(parts.wheel1Y);
                wheelLeft.setRotation((right ? -90.0F : -135.0F) * ease);
            }
            if (wheelRight != null) {
                float wheelRightFly = wheelRight.getWidth() * (right ? 1.8F : 0.7F);
                wheelRight.setX(parts.wheel2X + (wheelRightFly * ease));
                wheelRight.setY(parts.wheel2Y);
                wheelRight.setRotation((right ? 135.0F : 90.0F) * ease);
            }
            // Alpha toggles every 0.15 s between 1 and 0.62. For example, dyingTime 0.2 gives int
            // 1, which is odd, so alpha is 0.62.
            float blinkAlpha = ((int) (state.dyingTime / 0.15F) & 1) == 0 ? 1.0F : 0.62F;
            cannonShot.setAlpha(blinkAlpha);
            if (wheelLeft != null) {
                wheelLeft.setAlpha(blinkAlpha);
            }
            if (wheelRight != null) {
                wheelRight.setAlpha(blinkAlpha);
            }
            // Only slot 2 fades out, starting after 2 s. Copies for other slots stay on screen
            // until clearBrokenParts runs.
            if (slot != 2 || state.dyingTime <= 2.0F) {
                return;
            }
            // The fade takes 0.36 s. For example, dyingTime 2.18 gives t2 0.5, a barrel scale of
            // 0.89, a wheel scale of 0.91 and alpha 0.5, since the blink is 1 there.
            float t2 = Math.min(1.0F, (state.dyingTime - 2.0F) / 0.36F);
            float fade = (1.0F - t2) * blinkAlpha;
            float whiteFall = cannonShot.getHeight() * 0.28F * t2;
            // The fall is added on top of the eased drop already set above.
            cannonShot.setY(parts.cannonY + (cannonFly * ease) + whiteFall);
            float s2 = 1.0F - (0.22F * t2);
            cannonShot.setScaleX(s2);
            cannonShot.setScaleY(s2);
            cannonShot.setAlpha(fade);
            if (wheelLeft != null) {
                wheelLeft.setY(parts.wheel1Y + (wheelLeft.getHeight() * 0.4F * t2));
                float ws = 1.0F - (0.18F * t2);
                wheelLeft.setScaleX(ws);
                wheelLeft.setScaleY(ws);
                wheelLeft.setAlpha(fade);
            }
            if (wheelRight != null) {
                wheelRight.setY(parts.wheel2Y + (wheelRight.getHeight() * 0.4F * t2));
                float ws2 = 1.0f - (0.18f * t2);
                wheelRight.setScaleX(ws2);
                wheelRight.setScaleY(ws2);
                wheelRight.setAlpha(fade);
            }
        }
    }

    /**
     * Cancels any view Animation on the flash and the light, then hides both. The next visible
     * applyState sets their visibility again from the recoil.
     */
    public final void hideEffects() {
        View fx = findViewById(R.id.faire);
        if (fx != null) {
            if (fx.getAnimation() != null) {
                fx.getAnimation().cancel();
            }
            fx.setVisibility(INVISIBLE);
        }
        View light = findViewById(R.id.lightShotView);
        if (light != null) {
            if (light.getAnimation() != null) {
                light.getAnimation().cancel();
            }
            light.setVisibility(INVISIBLE);
        }
    }

    /**
     * Can be called repeatedly: the second call finds brokenParts null and returns. Each copy is
     * removed from whatever ViewGroup holds it.
     */
    public final void clearBrokenParts() {
        ShotParts parts = brokenParts;
        if (parts == null) {
            return;
        }
        removeFromParent(parts.cannon);
        removeFromParent(parts.wheel1);
        removeFromParent(parts.wheel2);
        brokenParts = null;
    }

    /**
     * Returns null when the source is missing or unmeasured. Otherwise the copy takes the source's
     * pixel size and drawable as its background, and it is placed with setX/setY in the parent's
     * coordinates.
     */
    public final ImageView addPartView(ViewGroup parent, View source, int drawableId, float x, float y) {
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return null;
        }
        ImageView view = new ImageView(getContext());
        view.setBackground(getContext().getDrawable(drawableId));
        parent.addView(view, source.getWidth(), source.getHeight());
        view.setX(x);
        view.setY(y);
        return view;
    }

    /**
     * The reference is this view's top plus a third of the flash height, rounded, or the top
     * truncated when there is no flash. For example, top 500, flash height 90 and centerY 400
     * return 130.
     */
    public final int computeOffset(int centerY) {
        int reference;
        View fx = findViewById(R.id.faire);
        if (fx != null) {
            reference = Math.round(getY() + (fx.getHeight() / 3.0F));
        } else {
            reference = (int) getY();
        }
        return reference - centerY;
    }

    /**
     * wheel1 is skipped when it is the cannon part (type 8). The rockets are hidden along with the
     * parts.
     */
    public final void hideParts(View cannon, View wheel1, View wheel2) {
        if (cannon != null) {
            cannon.setVisibility(INVISIBLE);
        }
        if (wheel1 != null && wheel1 != cannon) {
            wheel1.setVisibility(INVISIBLE);
        }
        if (wheel2 != null) {
            wheel2.setVisibility(INVISIBLE);
        }
        View rockets = findViewById(R.id.rocketsContainer);
        if (rockets != null) {
            rockets.setVisibility(INVISIBLE);
        }
    }

    public final void buildLayout() {
        progress = new PlayerProgress(getContext());
        progress.getCurrentCannon();
        Math.min(100, progress.getCurrentPower());
        progress.getCurrentCannon();
        SharedPreferences preferences = progress.getMigratedPreferences();
        if (preferences != null) {
            preferences.getInt("current_power", 2);
        }
        Math.max(0, progress.getCurrentPower() - 100);

        // Only slot 1 takes the shared view id, so other slots do not clash with it in one
        // hierarchy.
        if (slot == 1) {
            setId(R.id.cannonParentView);
        } else {
            setTag("partner_cannon_1");
        }

        // The rebuild drops every child, the earn flash with them, so the flash is made again.
        earnHintView = null;
        ConstraintLayout.LayoutParams params;
        // Each case clears the children and inflates without a root. addView then gives the layout
        // this ConstraintLayout's default params, which are cast here and get only their width
        // changed. Every layout must contain a view with id faire, because it is dereferenced
        // without a check.
        switch (cannonType) {
            case 1:
                removeAllViewsInLayout();
                View cannon = inflate(getContext(), R.layout.cannon_layout_1, null);
                addView(cannon);
                cannon.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon.getLayoutParams();
                params.width = cannonSize;
                cannon.setLayoutParams(params);
                break;
            case 2:
                removeAllViewsInLayout();
                View cannon2 = inflate(getContext(), R.layout.cannon_layout_2, null);
                addView(cannon2);
                cannon2.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon2.getLayoutParams();
                params.width = cannonSize;
                cannon2.setLayoutParams(params);
                break;
            case 3:
                removeAllViewsInLayout();
                View cannon3 = inflate(getContext(), R.layout.cannon_layout_3, null);
                addView(cannon3);
                cannon3.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon3.getLayoutParams();
                params.width = cannonSize;
                cannon3.setLayoutParams(params);
                break;
            case 4:
                removeAllViewsInLayout();
                View cannon4 = inflate(getContext(), R.layout.cannon_layout_4, null);
                addView(cannon4);
                cannon4.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon4.getLayoutParams();
                params.width = cannonSize;
                cannon4.setLayoutParams(params);
                break;
            case 5:
                removeAllViewsInLayout();
                View cannon5 = inflate(getContext(), R.layout.cannon_layout_5, null);
                addView(cannon5);
                cannon5.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon5.getLayoutParams();
                params.width = cannonSize;
                cannon5.setLayoutParams(params);
                break;
            case 6:
                removeAllViewsInLayout();
                View cannon6 = inflate(getContext(), R.layout.cannon_layout_6, null);
                addView(cannon6);
                cannon6.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon6.getLayoutParams();
                params.width = cannonSize;
                cannon6.setLayoutParams(params);
                break;
            case 7:
                removeAllViewsInLayout();
                View cannon7 = inflate(getContext(), R.layout.cannon_layout_7, null);
                addView(cannon7);
                cannon7.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon7.getLayoutParams();
                params.width = cannonSize;
                cannon7.setLayoutParams(params);
                break;
            case 8:
                removeAllViewsInLayout();
                View cannon8 = inflate(getContext(), R.layout.cannon_layout_8, null);
                addView(cannon8);
                cannon8.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon8.getLayoutParams();
                params.width = cannonSize;
                cannon8.setLayoutParams(params);
                break;
            case 9:
                removeAllViewsInLayout();
                View cannon9 = inflate(getContext(), R.layout.cannon_layout_9, null);
                addView(cannon9);
                cannon9.findViewById(R.id.faire).setVisibility(INVISIBLE);
                params = (ConstraintLayout.LayoutParams) cannon9.getLayoutParams();
                params.width = cannonSize;
                cannon9.setLayoutParams(params);

                break;
        }


        // Square light pinned to the top centre, 0.5 of this view's width for type 1 and 0.3
        // otherwise. It starts hidden.
        View lightShot = new View(getContext());
        lightShot.setId(R.id.lightShotView);
        ConstraintLayout.LayoutParams lightShotParams = new ConstraintLayout.LayoutParams(0, 0);
        lightShotParams.topToTop = 0;
        lightShotParams.endToEnd = 0;
        lightShotParams.startToStart = 0;
        lightShotParams.matchConstraintPercentWidth = (this.cannonType == 1) ? 0.5f : 0.3f;
        lightShotParams.dimensionRatio = "1:1";
        lightShot.setBackground(getContext().getDrawable(R.drawable.cannon_light_shoot_background));
        addView(lightShot, lightShotParams);
        lightShot.setVisibility(INVISIBLE);


        // Circle pinned to the bottom, spanning the full width, with its height half its width.
        ImageView hintCircle = new ImageView(getContext());
        hintCircle.setId(R.id.hintCircleView);
        ConstraintLayout.LayoutParams hintCircleParams = new ConstraintLayout.LayoutParams(0, 0);
        hintCircleParams.bottomToBottom = 0;
        hintCircleParams.endToEnd = 0;
        hintCircleParams.startToStart = 0;
        hintCircleParams.dimensionRatio = "1:0.5";
        hintCircle.setBackground(getContext().getDrawable(R.drawable.cannon_hint_circle_background));
        addView(hintCircle, hintCircleParams);
        hintCircle.setVisibility(INVISIBLE);

        // Rocket handling needs all three rockets in the layout; otherwise the build ends here.
        View r1 = this.findViewById(R.id.rocket_1);
        View r2 = this.findViewById(R.id.rocket_2);
        View r3 = this.findViewById(R.id.rocket_3);

        if (r1 == null || r2 == null || r3 == null) {
            return;
        }

        r1.setAlpha(1.0F);
        r2.setAlpha(1.0F);
        r3.setAlpha(1.0F);

        // A streak of 0 to 3 shows that many rockets. Other values leave the rocket visibility as
        // inflated.
        int streak = this.showRockets ? progress.getWinStreakBonus() : 0;

        if (streak == 0) {
            r1.setVisibility(GONE);
            r2.setVisibility(GONE);
            r3.setVisibility(GONE);
        }

        if (streak == 1) {
            r1.setVisibility(VISIBLE);
            r2.setVisibility(GONE);
            r3.setVisibility(GONE);
        }

        if (streak == 2) {
            r1.setVisibility(VISIBLE);
            r2.setVisibility(VISIBLE);
            r3.setVisibility(GONE);
        }

        if (streak == 3) {
            r1.setVisibility(VISIBLE);
            r2.setVisibility(VISIBLE);
            r3.setVisibility(VISIBLE);
        }


    }

    /**
     * The size takes effect only through the full rebuild, which drops the children and the earn
     * flash.
     */
    public void setNewSize(int size) {
        this.cannonSize = size;
        this.buildLayout();
    }

    public void setScale(float scale) {
        this.buildLayout();
    }

    /**
     * Wheel rotation is absolute in x, so a given position always shows the same wheel angle.
     */
    public final void moveAndRotate(float x) {
        setX(x);
        rotateViews(x, findViewById(R.id.wheel1), findViewById(R.id.wheel2), findViewById(R.id.wheel3), findViewById(R.id.wheel4));
    }

    /**
     * Turns off clipping for every descendant and every ViewGroup ancestor up to the root, so
     * effects and copies can spill over.
     */
    public final void disableClipping() {
        Cannon.disableClipRecursive(this);
        for (ViewParent parent = this.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            group.setClipChildren(false);
            group.setClipToPadding(false);
        }
    }


    /**
     * Whenever the list is non-empty, the parent must be a ConstraintLayout, because the cast runs
     * before the null check.
     */
    public final void removeExtraViews() {
        if (this.extraViews.isEmpty()) {
            return;
        }
        ViewGroup parent = (ConstraintLayout) this.getParent();
        if (parent == null) {
            return;
        }
        Iterator iterator = this.extraViews.iterator();
        while (iterator.hasNext()) {
            parent.removeView((View) iterator.next());
        }
        this.extraViews.clear();
    }

    /**
     * Cancels both the property animator and any view Animation, so neither overwrites the new
     * background or the reset transforms.
     */
    public final void setPartDrawable(View view, int drawableId) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.clearAnimation();
        view.setBackground(getContext().getDrawable(drawableId));
        Cannon.resetView(view);
    }

    /**
     * Clears the break first so its copies leave the parent. It then rebuilds with the current
     * type and size, restores the whole-view transforms and disables clipping up and down the
     * tree.
     */
    public final void reset() {
        this.breakStarted = false;
        this.clearBrokenParts();
        this.cannonType = this.cannonType;
        this.buildLayout();
        this.setVisibility(VISIBLE);
        this.setAlpha(1.0F);
        this.setScaleX(1.0F);
        this.setScaleY(1.0F);
        this.setRotation(0.0F);
        this.disableClipping();
    }
}
