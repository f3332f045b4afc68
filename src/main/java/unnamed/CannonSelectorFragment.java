/*
 * Runs a cannon picker screen: a horizontal row of cannon cards, a live preview of the chosen
 * cannon, its stats and lock status, and equip or buy buttons. onViewCreated loads the skin, logs
 * an opening event, builds the sound player and PlayerProgress, wires five buttons and posts a
 * DispatchRunnable for later setup. selectCannon is the central path: it records the choice,
 * lazily creates card cannons through createCannonView, restyles every card, swaps the preview,
 * fills the text and calls updateActionButtons. cannonModels and cannonViews are read by the same
 * index throughout, and onDestroyView tears the preview and card effects down.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.game.GameWorldView;
import cib.org.ballsbreaker.utils.TextViewCustom;
import cib.org.ballsbreaker.views.Cannon;
import cib.org.ballsbreaker.views.Skin;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Most state is public, so helper listeners and runnables built with this fragment can read and
 * change it directly.
 */
public class CannonSelectorFragment extends BaseFragment {
    /**
     * Cancelled and cleared at the start of every selection and when the view is destroyed, so no
     * animation outlives the selection it belongs to.
     */
    public ValueAnimator selectionAnimator;
    /**
     * The preview world view, scene and cannon are created elsewhere and always released together
     * by releaseCannonPreview.
     */
    public GameWorldView gameWorldView;
    public BallGameEngine cannonPreviewScene;
    public Cannon previewCannon;
    public SoundPlayer soundPlayer;
    public PlayerProgress cannonManager;
    public HorizontalScrollView cannonScroller;
    public LinearLayout cannonRow;
    public LinearLayout pageIndicator;
    public View rootView;
    public View selectedCardView;
    /**
     * Position of the selected card; it indexes both cannonModels and cannonViews.
     */
    public int selectedIndex;
    public int cardSize;
    /**
     * Bumped once per selectCannon call; the new value travels with the delayed SelectionRunnable,
     * so each scheduled task carries the generation of the selection that posted it.
     */
    public int selectionCounter;
    public boolean isLoaded;
    /**
     * Holds SkinItem entries (id plus locked flag); entry i describes the card view at index i of
     * cannonViews.
     */
    public final ArrayList cannonModels = new ArrayList<>();
    public final ArrayList cannonViews = new ArrayList<>();
    /**
     * Starts at 1, is loaded from PlayerProgress in onViewCreated, and changes only when an
     * unlocked cannon is selected or a cannon is unlocked.
     */
    public int equippedCannonId = 1;
    /**
     * Updated by selectCannon before updateActionButtons runs, which only shows the buy button for
     * the cannon matching this id.
     */
    public int selectedCannonId = 1;
    public ListenerHolder selectionListener;

    /**
     * Fraction of cardSize used for a card's cannon; a 200 px card gets a Math.round(140.0) = 140
     * px cannon.
     */
    private static final float CANNON_PREVIEW_SIZE_RATIO = 0.7F;

    /**
     * Clicks pass through ButtonBinder, which calls the listener back with the original view.
     */
    public static void setSafeClickListener(View view, View.OnClickListener listener) {
        new ButtonBinder(view, true).bind(() -> listener.onClick(view));
    }

    /**
     * Makes the root focusable and focused so BackKeyListener receives key events; when the view
     * is already gone it only sets mCalled and returns.
     */
    @Override
    public final void onResume() {
        mCalled = true;
        View view = mView;
        if (view == null) {
            return;
        }

        view.setFocusableInTouchMode(true);
        mView.requestFocus();
        mView.setOnKeyListener(new BackKeyListener(this, 0));
    }

    /**
     * Setup order matters: the skin is applied from raw preferences before PlayerProgress exists,
     * and the card row is filled only after the posted DispatchRunnable runs.
     */
    @Override
    public final void onViewCreated(View root, Bundle bundle) {
        super.onViewCreated(root, bundle);
        Context context = requireContext();
        String uid = null;

        // If the settings store says play_games_logged_out is true, uid stays null and the
        // "user_data" store is used; otherwise a stored user_id, when present, names the per-user
        // store.
        SharedPreferences sp0 = context.getSharedPreferences("ball_breaker_settings", 0);
        if (sp0 == null || !sp0.getBoolean("play_games_logged_out", false)) {
            SharedPreferences sp1 = context.getSharedPreferences("ball_breaker_settings", 0);
            if (sp1 != null) {
                uid = sp1.getString("user_id", null);
            }
        }

        SharedPreferences prefs = context.getSharedPreferences(uid != null ? uid : "user_data", 0);
        int currentSkin = 1;

        if (prefs != null) {
            currentSkin = prefs.getInt("current_skin", 1);
        }

        // Gives the whole layout the saved skin; current_skin defaults to 1 when the store or key
        // is missing.
        SkinApplier.applySkin(root, currentSkin);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext().getApplicationContext());
        analytics.setUserProperty("release_version", "1.5.5");
        EventLogger logger = EventLogger.getInstance();
        // The same event name goes both to Firebase Analytics and to the EventLogger line log.
        analytics.measurement.logEvent(null, null, "cannon_selector_opened", false);
        logger.log("event=cannon_selector_opened");
        // Returning here leaves rootView null, which makes selectCannon return without doing
        // anything.
        if (getActivity() == null) {
            return;
        }
        rootView = root;

        root.setPadding(0, 0, 0, 0);
        Clock.applyInsets(getActivity(), root.findViewById(R.id.contentContainer));
        Clock.applyPressEffect(root.findViewById(R.id.okBtn));
        // Sounds are loaded before the player is stored, so moveSelection can play the select
        // sound at once.
        SoundPlayer soundPlayer = new SoundPlayer();
        soundPlayer.reloadSome(getActivity());
        this.soundPlayer = soundPlayer;
        cannonManager = new PlayerProgress(getActivity());
        int skin = cannonManager.getCurrentSkin();
        ImageView skinPreview = root.findViewById(R.id.cannonSelectorSkinPreview);

        if (skinPreview != null) {
            int resId = R.drawable.skin_1_background;

            // Variants 2 to 9 each pick their own background; any other value keeps
            // skin_1_background.
            switch (Skin.mapSkinVariant(skin)) {
                case 2:
                    resId = R.drawable.skin_2_background;
                    break;
                case 3:
                    resId = R.drawable.skin_3_background;
                    break;
                case 4:
                    resId = R.drawable.skin_4_background;
                    break;
                case 5:
                    resId = R.drawable.skin_5_background;
                    break;
                case 6:
                    resId = R.drawable.skin_6_background;
                    break;
                case 7:
                    resId = R.drawable.skin_7_background;
                    break;
                case 8:
                    resId = R.drawable.skin_8_background;
                    break;
                case 9:
                    resId = R.drawable.skin_9_background;
                    break;
                default:
                    break;
            }

            skinPreview.setImageResource(resId);
        }

        // On API 31 and later the background gets a hardware layer (type 2) and a blur
        // RenderEffect; older devices have no RenderEffect, so the view is only faded to 65
        // percent.
        View skinPreviewBg = root.findViewById(R.id.cannonSelectorSkinPreview);
        if (skinPreviewBg != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                skinPreviewBg.setLayerType(2, null);
                skinPreviewBg.setRenderEffect(EffectFactory.createBlurEffect());
            } else {
                skinPreviewBg.setAlpha(0.65F);
            }
        }

        SkinApplier.applyProgressTints(root, cannonManager.getCurrentSkin());
        // The equipped cannon starts as the one PlayerProgress has saved.
        equippedCannonId = cannonManager.getCurrentCannon();
        // Each button gets the same listener class with its own code: 0 close, 1 OK, 2 buy, 3
        // previous, 4 next.
        setSafeClickListener(root.findViewById(R.id.closeXBtn), new CannonClickListener(this, 0));
        setSafeClickListener(root.findViewById(R.id.okBtn), new CannonClickListener(this, 1));
        setSafeClickListener(root.findViewById(R.id.cannonBuyBtn), new CannonClickListener(this, 2));
        setSafeClickListener(root.findViewById(R.id.previousCannonBtn), new CannonClickListener(this, 3));
        setSafeClickListener(root.findViewById(R.id.nextCannonBtn), new CannonClickListener(this, 4));
        // The coin balance is read once here; unlockCannon refreshes it after a purchase.
        TextViewCustom coinsCountTxt = root.findViewById(R.id.coinsCountTxt);
        coinsCountTxt.setText(String.valueOf(cannonManager.getCoins()));
        // Posted so the work runs on the UI thread after onViewCreated has returned.
        root.post(new DispatchRunnable(9, this));
    }

    @Override
    public final boolean onBackPressed() {
        closeFragment();
        return true;
    }

    /**
     * Centers the card in the scroller; a card at left 600 and width 200 has center 700, so with a
     * 1000 px scroller x = 700 - 500 = 200, and cards near the start clamp to 0.
     */
    public final void scrollToCard(int index, boolean smooth) {
        if (cannonScroller == null || index < 0 || index >= cannonViews.size()) {
            return;
        }

        View target = (View) cannonViews.get(index);
        int centerX = target.getLeft() + target.getWidth() / 2;
        int x = Math.max(0, centerX - cannonScroller.getWidth() / 2);

        if (smooth) {
            cannonScroller.smoothScrollTo(x, 0);
        } else {
            cannonScroller.scrollTo(x, 0);
        }
    }

    public final void closeFragment() {
        // The dismissed flag keeps repeated taps or back presses from removing the fragment twice.
        if (getActivity() == null || dismissed) {
            return;
        }

        // The flag is set before the transaction so a second call in the meantime returns early.
        dismissed = true;
        FragmentStackManager fm = getParentFragmentManager();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(fm);
        transaction.prepare();
        transaction.remove(this);
        transaction.commit(false);
    }

    /**
     * Rounds to whole pixels: 16 dp at density 2.75 gives 44 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.cannons_fragment, container, false);
    }

    /** Returns the cannon shown on the card at the index, creating it on first use. */
    public final Cannon createCannonView(int index) {
        // A cannon already in the card is found by the cannonParentView id and returned unchanged,
        // so calling this repeatedly never adds a second cannon.
        if (index < 0 || index >= cannonViews.size() || getActivity() == null) {
            return null;
        }

        View card = (View) cannonViews.get(index);
        Cannon existing = card.findViewById(R.id.cannonParentView);

        if (existing != null) {
            return existing;
        }

        SkinItem model = (SkinItem) cannonModels.get(index);
        RelativeLayout container = card.findViewById(R.id.cannonContainer);
        int cannonSize = Math.round(cardSize * CANNON_PREVIEW_SIZE_RATIO);
        Cannon cannon = new Cannon(getActivity(), 1, model.id, cannonSize, false);

        // The cannon wraps its content (-2), is centered horizontally (rule 14) and sits on the
        // container's bottom edge (rule 12).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(14);
        params.addRule(12);
        container.addView(cannon, params);
        // Locked cannons are drawn at 66 percent opacity.
        cannon.setAlpha(cannonManager.isCannonLocked(model.id) ? 0.66F : 1.0F);
        return cannon;
    }

    /**
     * Indexes outside cannonModels, or a missing rootView, make this a no-op; scroll chooses
     * between a smooth scroll to the card and an immediate rescale of the cards.
     */
    public final void selectCannon(int index, boolean scroll) {
        if (index < 0 || index >= cannonModels.size() || rootView == null) {
            return;
        }

        selectedIndex = index;
        selectedCardView = (View) cannonViews.get(index);

        View specificationContent = rootView.findViewById(R.id.cannonSpecificationContent);
        if (selectionAnimator != null) {
            selectionAnimator.cancel();
            selectionAnimator = null;
        }

        // Pins the specification area to its current pixel height so the text changes below do not
        // resize it; the DeferredTask posted at the end is given this same height.
        int height = specificationContent.getHeight();
        if (height > 0) {
            ViewGroup.LayoutParams params = specificationContent.getLayoutParams();
            params.height = height;
            specificationContent.setLayoutParams(params);
        }

        // Ensures the selected card has a cannon before the loop restyles the cards; the later
        // call returns this same instance.
        createCannonView(index);

        int cannonId = ((SkinItem) cannonModels.get(index)).id;
        selectedCannonId = cannonId;
        int generation = ++selectionCounter;
        SkinApplier.applySkin(rootView, cannonManager.getCurrentSkin());

        int currentSkin = cannonManager.getCurrentSkin();
        boolean locked = cannonManager.isCannonLocked(cannonId);

        // Every card is restyled, not just the old and new ones, so no stale glow survives a skin
        // change or a skipped card.
        for (int i = 0; i < cannonViews.size(); i++) {
            View card = (View) cannonViews.get(i);
            Cannon cannon = card.findViewById(R.id.cannonParentView);
            boolean isSelected = i == selectedIndex;
            View glow = card.findViewById(R.id.cannonSelectionGlow);

            int glowRes = R.drawable.cannon_selection_glow_skin_1;
            switch (Skin.mapSkinVariant(currentSkin)) {
                case 2:
                    glowRes = R.drawable.cannon_selection_glow_skin_2;
                    break;
                case 3:
                    glowRes = R.drawable.cannon_selection_glow_skin_3;
                    break;
                case 4:
                    glowRes = R.drawable.cannon_selection_glow_skin_4;
                    break;
                case 5:
                    glowRes = R.drawable.cannon_selection_glow_skin_5;
                    break;
                case 6:
                    glowRes = R.drawable.cannon_selection_glow_skin_6;
                    break;
                case 7:
                    glowRes = R.drawable.cannon_selection_glow_skin_7;
                    break;
                case 8:
                    glowRes = R.drawable.cannon_selection_glow_skin_8;
                    break;
                case 9:
                    glowRes = R.drawable.cannon_selection_glow_skin_9;
                    break;
                default:
                    break;
            }

            // The glow and particles are made INVISIBLE (4) rather than GONE, so unselected cards
            // keep their layout space.
            glow.setBackgroundResource(glowRes);
            glow.setPivotY(0.0F);
            glow.setScaleY(1.0F);
            glow.setVisibility(isSelected ? 0 : 4);

            View particles = card.findViewById(R.id.cannonSelectionParticles);
            if (particles != null) {
                particles.setVisibility(isSelected ? 0 : 4);
            }

            ImageView platform = card.findViewById(R.id.cannonPlatform);
            if (platform != null) {
                platform.setAlpha(cannonManager.isCannonLocked(((SkinItem) cannonModels.get(i)).id) ? 0.55F : 1.0F);
            }

            // Only unselected cannons lose their effects; the selected one keeps them.
            if (cannon != null && !isSelected) {
                cannon.hideEffects();
            }
        }

        Cannon previewTarget = createCannonView(index);
        // The old preview is released before the new one is posted, so at most one preview scene
        // and world view exist at a time.
        releaseCannonPreview();
        if (previewTarget != null && previewTarget.getParent() instanceof RelativeLayout) {
            RelativeLayout previewContainer = (RelativeLayout) previewTarget.getParent();
            previewContainer.post(new CannonPreviewRunnable(this, cannonId, previewTarget, previewContainer));
        }

        View root = rootView;
        TextView speedValue = root.findViewById(R.id.speedTxt);
        TextView powerValue = root.findViewById(R.id.powerTxt);
        TextView coinsValue = root.findViewById(R.id.coinsTxt);
        TextViewCustom titleValue = root.findViewById(R.id.cannonInfoTitleTxt);
        TextViewCustom descriptionValue = root.findViewById(R.id.cannonInfoDescriptionTxt);
        TextViewCustom statusValue = root.findViewById(R.id.cannonStatusTxt);

        // Power by id: 2 and 4 give 15, 5 and 8 give 25, 6 and 7 give 20, 9 gives 2, and any other
        // id gives 0.
        int cannonSpeed = PlayerProgress.getCannonCooldown(cannonId);
        int cannonPower;
        switch (cannonId) {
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
        int cannonBonus = PlayerProgress.getCannonBonus(cannonId);
        boolean statusLocked = cannonManager.isCannonLocked(cannonId);

        // Ids 2 to 9 have their own title and description strings; any other id falls back to
        // cannon 1's text.
        int titleRes = R.string.cannon_1_title;
        switch (cannonId) {
            case 2:
                titleRes = R.string.cannon_2_title;
                break;
            case 3:
                titleRes = R.string.cannon_3_title;
                break;
            case 4:
                titleRes = R.string.cannon_4_title;
                break;
            case 5:
                titleRes = R.string.cannon_5_title;
                break;
            case 6:
                titleRes = R.string.cannon_6_title;
                break;
            case 7:
                titleRes = R.string.cannon_7_title;
                break;
            case 8:
                titleRes = R.string.cannon_8_title;
                break;
            case 9:
                titleRes = R.string.cannon_9_title;
                break;
            default:
                break;
        }

        titleValue.setText(getString(titleRes));
        int descRes = R.string.cannon_1_description;
        switch (cannonId) {
            case 2:
                descRes = R.string.cannon_2_description;
                break;
            case 3:
                descRes = R.string.cannon_3_description;
                break;
            case 4:
                descRes = R.string.cannon_4_description;
                break;
            case 5:
                descRes = R.string.cannon_5_description;
                break;
            case 6:
                descRes = R.string.cannon_6_description;
                break;
            case 7:
                descRes = R.string.cannon_7_description;
                break;
            case 8:
                descRes = R.string.cannon_8_description;
                break;
            case 9:
                descRes = R.string.cannon_9_description;
                break;
            default:
                break;
        }

        descriptionValue.setText(getString(descRes));
        // A zero speed, power or coin bonus is shown as "-" instead of a "+0" value.
        speedValue.setText(cannonSpeed == 0 ? "-" : Strings.concat("+", cannonSpeed, " bps"));
        powerValue.setText(cannonPower == 0 ? "-" : MathUtil.withPrefix(cannonPower, "+"));
        coinsValue.setText(cannonBonus == 0 ? "-" : Strings.concat("+", cannonBonus, "%"));

        // A locked cannon below its level requirement shows the unlock level, except cannons 7 and
        // 8, which always show the plain locked status; unlocked cannons hide the status (8 is
        // GONE).
        if (statusLocked && cannonId != 7 && cannonId != 8 && cannonManager.getCurrentLevel() < PlayerProgress.getCannonRange(cannonId)) {
            statusValue.setText(getResources().getString(R.string.cannon_unlock_at_level, Integer.valueOf(PlayerProgress.getCannonRange(cannonId))));
            statusValue.setVisibility(0);
        } else if (statusLocked) {
            statusValue.setText(R.string.cannon_locked_status);
            statusValue.setVisibility(0);
        } else {
            statusValue.setVisibility(8);
        }

        updateActionButtons(cannonId);
        // Only an unlocked cannon becomes the equipped one, so browsing locked cannons leaves the
        // equipped id untouched.
        if (!locked) {
            equippedCannonId = cannonId;
        }

        // Dividing by 8 and multiplying back gives the index itself after rounding: index 3 gives
        // 3.0 and so 3, so the highlighted indicator is the one at the selected card's position.
        int scrollPage = Math.round(selectedIndex / 8.0F * 8.0F);

        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            View indicator = pageIndicator.getChildAt(i);
            boolean currentPage = i == scrollPage;
            // The current indicator gets the skin's filled circle and is scaled to 118 percent;
            // the rest stay at normal size.
            indicator.setBackground(SkinApplier.createCircleDrawable(Skin.mapSkinVariant(cannonManager.getCurrentSkin()), currentPage));
            indicator.setScaleX(currentPage ? 1.18F : 1.0F);
            indicator.setScaleY(currentPage ? 1.18F : 1.0F);
        }

        if (scroll) {
            scrollToCard(index, true);
        } else {
            updateCardScales();
        }

        if (height > 0) {
            specificationContent.post(new DeferredTask(this, specificationContent, height, 2));
        }

        // Fires 500 ms later with the generation and cannon id this call captured.
        rootView.postDelayed(new SelectionRunnable(this, generation, cannonId, 1), 500L);
    }

    /**
     * Adds the item id and source to the event and resets the release_version user property on
     * every call before logging.
     */
    public final void logAnalyticsEvent(String eventName, int id, String source) {
        if (getActivity() == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putInt("item_id", id);
        params.putString("source", source);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext().getApplicationContext());
        analytics.setUserProperty("release_version", "1.5.5");
        EventLogger logger = EventLogger.getInstance();
        analytics.measurement.logEvent(params, null, eventName, false);
        logger.log("event=".concat(eventName));
    }

    /**
     * Clamps to the row ends: from index 0 a direction of -1 stays at 0, so no sound plays and
     * nothing is reselected.
     */
    public final void moveSelection(int direction) {
        int newIndex = Math.max(0, Math.min(cannonViews.size() - 1, selectedIndex + direction));
        if (newIndex != selectedIndex) {
            soundPlayer.playSelect();
            selectCannon(newIndex, true);
        }
    }

    /**
     * Finds the first model with this id; an id not in the row does nothing.
     */
    public final void unlockCannon(int cannonId) {
        int index = -1;
        for (int i = 0; i < cannonModels.size(); i++) {
            if (((SkinItem) cannonModels.get(i)).id == cannonId) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            return;
        }

        // The card is marked unlocked at once, but refreshLockStates then rereads every lock state
        // from PlayerProgress, so what the manager reports wins.
        cannonModels.set(index, new SkinItem(cannonId, false));

        View card = (View) cannonViews.get(index);
        card.findViewById(R.id.lockedIcon).setVisibility(8);

        View cannon = createCannonView(index);
        if (cannon != null) {
            cannon.setAlpha(1.0F);
        }

        refreshLockStates();

        TextViewCustom coinsCountTxt = rootView.findViewById(R.id.coinsCountTxt);
        coinsCountTxt.setText(String.valueOf(cannonManager.getCoins()));
        // Equips the cannon and reselects it without scrolling, which refreshes the stats and
        // buttons.
        equippedCannonId = cannonId;
        selectCannon(index, false);
    }

    /**
     * Puts the buttons in the unlocked state: OK enabled with its use label, and the buy button
     * hidden, disabled and with no cannon id in its tag.
     */
    public final void resetOkButton() {
        ImageView okIcon = rootView.findViewById(R.id.okBtnIcon);
        TextView okText = rootView.findViewById(R.id.okBtnText);
        View okBtn = rootView.findViewById(R.id.okBtn);
        okBtn.setEnabled(true);
        okBtn.setAlpha(1.0F);
        okIcon.setVisibility(8);

        okText.setText(R.string.use_button_text);

        View buyBtn = rootView.findViewById(R.id.cannonBuyBtn);
        buyBtn.animate().cancel();
        buyBtn.clearAnimation();
        buyBtn.setAlpha(1.0F);
        buyBtn.setVisibility(8);
        buyBtn.setEnabled(false);
        buyBtn.setClickable(false);
        buyBtn.setTag(null);
    }

    public final void setBuyButtonPrice(String price) {
        TextViewCustom buyText = rootView.findViewById(R.id.cannonBuyTxt);
        // The price string is appended after the localized buy label, separated by one space.
        buyText.setText(getString(R.string.buy_button_text) + " " + price);
    }

    /**
     * Rebuilds each SkinItem from PlayerProgress and shows the lock icon (0) or removes it (8) to
     * match.
     */
    public final void refreshLockStates() {
        int size = cannonModels.size();
        for (int i = 0; i < size; i++) {
            SkinItem model = (SkinItem) cannonModels.get(i);
            boolean locked = cannonManager.isCannonLocked(model.id);
            cannonModels.set(i, new SkinItem(model.id, locked));
            ((View) cannonViews.get(i)).findViewById(R.id.lockedIcon).setVisibility(locked ? 0 : 8);
        }
    }

    /**
     * Each part is checked for null, so this can be called when no preview exists.
     */
    public final void releaseCannonPreview() {
        if (cannonPreviewScene != null) {
            cannonPreviewScene.stopGame();
            cannonPreviewScene = null;
        }

        if (gameWorldView != null) {
            // The world is detached and any pending Choreographer frame callback removed, so no
            // frame runs against the cleared world after the view leaves its parent.
            gameWorldView.setFrameListener(null);
            GameWorldView worldView = gameWorldView;
            worldView.world = null;
            worldView.lastFrameTime = 0L;
            if (worldView.frameScheduled) {
                Choreographer.getInstance().removeFrameCallback(worldView);
                worldView.frameScheduled = false;
            }
            worldView.invalidate();
            if (gameWorldView.getParent() instanceof ViewGroup) {
                ((ViewGroup) gameWorldView.getParent()).removeView(gameWorldView);
            }

            gameWorldView = null;
        }

        if (previewCannon != null) {
            previewCannon.reset();
            previewCannon = null;
        }
    }

    /** Shows the buy button for a locked cannon that is currently selected. */
    public final void updateActionButtons(int cannonId) {
        // Resetting first means an unlocked cannon ends with an enabled OK button and a hidden buy
        // button.
        resetOkButton();

        if (cannonManager.isCannonLocked(cannonId)) {
            // A locked cannon other than the selected one gets the reset state and returns; only
            // the selected locked cannon goes on to show a buy button.
            if (cannonId == selectedCannonId && cannonManager.isCannonLocked(cannonId)) {
            } else {
                resetOkButton();
                return;
            }

            ImageView okIcon = rootView.findViewById(R.id.okBtnIcon);
            TextView okText = rootView.findViewById(R.id.okBtnText);
            View okBtn = rootView.findViewById(R.id.okBtn);
            // OK is disabled and dimmed to 38 percent while the buy button is shown, and the buy
            // button's tag carries the cannon id.
            okBtn.setEnabled(false);
            okBtn.setAlpha(0.38F);
            okIcon.setVisibility(8);
            okText.setText(R.string.use_button_text);

            ImageView buyIcon = rootView.findViewById(R.id.cannonBuyIcon);
            TextView buyTxt = rootView.findViewById(R.id.cannonBuyTxt);
            View buyBtn = rootView.findViewById(R.id.cannonBuyBtn);
            buyBtn.animate().cancel();
            buyBtn.clearAnimation();
            buyBtn.setVisibility(0);
            buyBtn.setEnabled(true);
            buyBtn.setClickable(true);
            buyBtn.setAlpha(1.0F);
            buyBtn.setTag(cannonId);
            buyIcon.setVisibility(0);

            // Other cannons cost coins once the player's level reaches getCannonRange; below it
            // the button shows the unlock level and is disabled at 55 percent opacity.
            if (cannonId != 7 && cannonId != 8) {
                if (cannonManager.getCurrentLevel() >= PlayerProgress.getCannonRange(cannonId)) {
                    buyIcon.setImageResource(R.drawable.coin);
                    setBuyButtonPrice(Clock.formatNumber(PlayerProgress.getCannonPrice(cannonId)));
                } else {
                    buyIcon.setVisibility(8);
                    buyTxt.setText(getResources().getString(R.string.cannon_unlock_at_level, Integer.valueOf(PlayerProgress.getCannonRange(cannonId))));
                    buyBtn.setEnabled(false);
                    buyBtn.setAlpha(0.55F);
                }
            } else {
                // Cannons 7 and 8 are bought with real money
                buyIcon.setImageResource(R.drawable.dollar_icon);
                // A price already stored under the product id is shown directly; otherwise the
                // plain buy label is shown and a price query is started.
                String productPrice = cannonManager.getStoredString(cannonId == 7 ? "unlock_cannon_7" : "unlock_cannon_8");
                if (productPrice != null) {
                    setBuyButtonPrice(productPrice);
                } else {
                    buyTxt.setText(R.string.buy_button_text);
                    PurchaseHelper billing = PurchaseHelper.from(getActivity());
                    CannonPurchaseListener purchaseListener = new CannonPurchaseListener(this, cannonId);
                    // The billing helper keeps one shared ListenerHolder, made with code 2 when
                    // missing; setting its listener replaces any listener registered before.
                    ListenerHolder holder = (ListenerHolder) billing.resultHolder;
                    if (holder == null) {
                        holder = new ListenerHolder(2);
                        billing.resultHolder = holder;
                    }
                    holder.listener = purchaseListener;
                    // The query asks for the price of just the one product id for this cannon.
                    String[] array = new String[1];
                    array[0] = cannonId == 7 ? "unlock_cannon_7" : "unlock_cannon_8";
                    ArrayList list = new ArrayList<>();
                    list.add(array[0]);
                    billing.queryPrices(list);
                }
            }
        }
    }

    /** Scales and fades each card by its distance from the scroller's center. */
    public final void updateCardScales() {
        if (cannonScroller == null || cannonViews.isEmpty()) {
            return;
        }

        float scrollX = cannonScroller.getScrollX();
        float centerX = scrollX + (float) cannonScroller.getWidth() / 2.0F;
        // With cardSize 200, maxDistance is 310; a card 155 px from the center gets t = 0.5, so
        // scale 0.95 and alpha 0.86, while cards 310 px or farther get t = 0, scale 0.9 and alpha
        // 0.72.
        float maxDistance = Math.max(1.0F, (float) cardSize * 1.55F);

        for (int i = 0; i < cannonViews.size(); i++) {
            View card = (View) cannonViews.get(i);
            float cardLeft = (float) card.getLeft();
            float cardCenterX = cardLeft + (float) card.getWidth() / 2.0F;
            float distance = Math.abs(cardCenterX - centerX);
            float t = Math.max(0.0F, 1.0F - distance / maxDistance);

            // Cannons are created lazily, only for cards with t above 0.08; with cardSize 200 that
            // means within about 285 px of the center.
            if (t > 0.08F) {
                createCannonView(i);
            }

            View cardView = card.findViewById(R.id.cannonCard);
            cardView.setScaleX(0.9F + 0.1F * t);
            cardView.setScaleY(0.9F + 0.1F * t);
            cardView.setAlpha(0.72F + 0.28F * t);
        }
    }

    @Override
    public final void onDestroyView() {
        // The preview is released and the animator cancelled before the card list is cleared, so
        // nothing still refers to the removed cards.
        releaseCannonPreview();
        if (selectionAnimator != null) {
            selectionAnimator.cancel();
            selectionAnimator = null;
        }

        int size = cannonViews.size();
        for (int i = 0; i < size; i++) {
            View card = (View) cannonViews.get(i);
            Cannon cannon = card.findViewById(R.id.cannonParentView);
            if (cannon != null) {
                cannon.hideEffects();
            }
        }

        // cannonViews is emptied but cannonModels is kept, and isLoaded goes back to false.
        cannonViews.clear();
        isLoaded = false;
        mCalled = true;
    }
}
