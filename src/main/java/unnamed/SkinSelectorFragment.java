/*
 * Screen for browsing and choosing skins in a horizontal row of items. onViewCreated themes the
 * view from the stored current skin, logs an open event, creates the sound player and
 * PlayerProgress, wires the four buttons and posts a runnable to run later on the UI thread.
 * selectSkin is the central step: it records the position and id, re-themes the root, loads
 * previews for the item and its neighbours, marks the chosen frame, and fills the unlock-progress
 * panel and page dots. moveSelection and scrollToItem move through itemViews, while
 * updateItemScales fades and shrinks items by their distance from the scroll centre.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.utils.TextViewCustom;
import cib.org.ballsbreaker.views.Skin;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class SkinSelectorFragment
extends BaseFragment {
    /**
     * Set in onViewCreated; selectSkin does nothing while it is still null.
     */
    public View rootView;
    public LinearLayout pageIndicator;
    public HorizontalScrollView skinScrollView;
    /**
     * Source of the current skin, coins, lock state and the level, speed and score values shown in
     * the progress panel.
     */
    public PlayerProgress skinManager;
    public SoundPlayer soundPlayer;
    /**
     * loadItemPreview bounds-checks itemViews but then reads skinItems at the same index, so
     * skinItems must be at least as long as itemViews.
     */
    public final ArrayList<SkinItem> skinItems = new ArrayList<SkinItem>();
    public final ArrayList<View> itemViews = new ArrayList<View>();
    /**
     * Index of the selected item, used for both skinItems and itemViews.
     */
    public int currentPosition;
    /**
     * Id of the selected skin; stays 1 until onViewCreated reads the arguments or the stored skin.
     */
    public int selectedSkinId = 1;
    /**
     * Width of one item in view-position units; updateItemScales uses it to set how far from the
     * centre an item fades completely.
     */
    public int itemWidth;
    public LinearLayout skinRow;
    public boolean isInitialized;
    public TutorialHolder skinTheme;

    /**
     * Static so it can theme any view that holds the preview image; the id goes through
     * Skin.mapSkinVariant, and any variant outside 2 to 9 falls back to the first background.
     */
    public static void updateSkinPreview(View view, int skinId) {
        int backgroundResId;
        ImageView imageView = view.findViewById(R.id.skinSelectorSkinPreview);
        // Layouts without the preview image are left unchanged.
        if (imageView == null) {
            return;
        }
        switch (Skin.mapSkinVariant(skinId)) {
            case 2: {
                backgroundResId = R.drawable.skin_2_background;
                break;
            }
            case 3: {
                backgroundResId = R.drawable.skin_3_background;
                break;
            }
            case 4: {
                backgroundResId = R.drawable.skin_4_background;
                break;
            }
            case 5: {
                backgroundResId = R.drawable.skin_5_background;
                break;
            }
            case 6: {
                backgroundResId = R.drawable.skin_6_background;
                break;
            }
            case 7: {
                backgroundResId = R.drawable.skin_7_background;
                break;
            }
            case 8: {
                backgroundResId = R.drawable.skin_8_background;
                break;
            }
            case 9: {
                backgroundResId = R.drawable.skin_9_background;
                break;
            }
            default: {
                backgroundResId = R.drawable.skin_1_background;
            }
        }
        imageView.setImageResource(backgroundResId);
        // From API 31 the image gets a hardware layer and a render effect; older versions
        // lack RenderEffect, so the image is dimmed to 65% alpha instead.
        if (Build.VERSION.SDK_INT >= 31) {
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            imageView.setRenderEffect(EffectFactory.createBlurEffect());
        } else {
            imageView.setAlpha(0.65f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.skins_fragment, container, false);
    }

    @Override
    public void onResume() {
        View view;
        this.mCalled = true;
        // Makes the root focusable and focused so the BackKeyListener attached next receives key
        // events.
        if (this.mView != null && (view = this.mView) != null) {
            view.setFocusableInTouchMode(true);
            this.mView.requestFocus();
            this.mView.setOnKeyListener(new BackKeyListener(this, 5));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = this.requireContext();
        SharedPreferences settings = context.getSharedPreferences("ball_breaker_settings", 0);
        String userId;
        SharedPreferences userSettings;
        // A stored user id is used only while the logged-out flag is unset; otherwise, or when
        // none is stored, userId is null and the user_data file is read instead.
        if ((settings == null || !settings.getBoolean("play_games_logged_out", false))
                && (userSettings = context.getSharedPreferences("ball_breaker_settings", 0)) != null) {
            userId = userSettings.getString("user_id", null);
        } else {
            userId = null;
        }
        SharedPreferences userData = context.getSharedPreferences(userId == null ? "user_data" : userId, 0);
        // Falls back to skin 1 when no current_skin is stored.
        int skinVariant = userData != null ? userData.getInt("current_skin", 1) : 1;
        // Themes the view before the activity check, so the stored skin is applied even if setup
        // stops early.
        SkinApplier.applySkin(view, skinVariant);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.requireContext().getApplicationContext());
        analytics.setUserProperty("release_version", "1.5.5");
        EventLogger eventLogger = EventLogger.getInstance();
        analytics.measurement.logEvent(null, null, "skin_selector_opened", false);
        eventLogger.log("event=skin_selector_opened");
        // Without an activity the view stays themed, but no buttons, sounds or progress are set
        // up.
        if (this.getActivity() == null) {
            return;
        }
        this.rootView = view;
        view.setPadding(0, 0, 0, 0);
        Clock.applyInsets(this.getActivity(), view.findViewById(R.id.contentContainer));
        Clock.applyPressEffect(view.findViewById(R.id.okBtn));
        SoundPlayer soundPlayer = new SoundPlayer();
        soundPlayer.reloadSome(this.getActivity());
        this.soundPlayer = soundPlayer;
        this.skinManager = new PlayerProgress(this.getActivity());
        SkinSelectorFragment.updateSkinPreview(view, this.skinManager.getCurrentSkin());
        SkinApplier.applyProgressTints(view, this.skinManager.getCurrentSkin());
        BaseBundle arguments = this.mArguments;
        PlayerProgress progress = this.skinManager;
        // A current_skin_id argument takes priority; when there are no arguments or the key is
        // missing, the PlayerProgress current skin is used.
        this.selectedSkinId = arguments != null ? arguments.getInt("current_skin_id", progress.getCurrentSkin()) : progress.getCurrentSkin();
        View okButton = view.findViewById(R.id.okBtn);
        View previousButton = view.findViewById(R.id.previousSkinBtn);
        View nextButton = view.findViewById(R.id.nextSkinBtn);
        View closeButton = view.findViewById(R.id.closeXBtn);
        // The integer given to each SkinConfirmAction selects its behaviour, so the ok, close,
        // previous and next buttons each get a distinct code.
        new ButtonBinder(okButton, true).bind(new SkinConfirmAction(13, this));
        new ButtonBinder(closeButton, true).bind(new SkinConfirmAction(16, this));
        new ButtonBinder(previousButton, true).bind(new SkinConfirmAction(15, this));
        new ButtonBinder(nextButton, true).bind(new SkinConfirmAction(14, this));
        ((TextViewCustom) view.findViewById(R.id.coinsCountTxt)).setText(String.valueOf(this.skinManager.getCoins()));
        // Posted so the runnable runs on the UI thread after this method has returned.
        view.post(new DispatchRunnable(25, this));
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed: the fragment removes itself rather than leaving the event to
        // default handling.
        this.closeFragment();
        return true;
    }

    /**
     * Centres the item in the scroll view. For example, an item at left 600 with width 200 in a
     * 400-wide view gives 600 + 100 - 200 = 500; a negative result is clamped to 0.
     */
    public void scrollToItem(int index, boolean animated) {
        // Ignored before the scroll view exists and for indexes outside itemViews.
        if (this.skinScrollView == null || index < 0) {
            return;
        }
        if (index >= this.itemViews.size()) {
            return;
        }
        View targetView = this.itemViews.get(index);
        int targetX = Math.max(0, targetView.getLeft() + targetView.getWidth() / 2 - this.skinScrollView.getWidth() / 2);
        if (animated) {
            this.skinScrollView.smoothScrollTo(targetX, 0);
        } else {
            this.skinScrollView.scrollTo(targetX, 0);
        }
    }

    public void closeFragment() {
        // dismissed prevents a second removal transaction when close is triggered twice.
        if (this.getActivity() == null || this.dismissed) {
            return;
        }
        this.dismissed = true;
        FragmentStackManager fragmentStack = this.getParentFragmentManager();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentStack);
        transaction.prepare();
        transaction.remove(this);
        transaction.commit(false);
    }

    public int dpToPx(int dp) {
        // For example, 16 dp at density 2.75 becomes 44 px after rounding.
        return Math.round((float)dp * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Loads preview images on demand. Negative or too-large indexes are ignored, and an item whose
     * background already has a drawable is not reloaded, so repeated calls from selectSkin and
     * updateItemScales only cost that check.
     */
    public void loadItemPreview(int index) {
        if (index >= 0) {
            int imageResId;
            if (index >= this.itemViews.size()) {
                return;
            }
            View itemView = this.itemViews.get(index);
            ImageView bgImage = itemView.findViewById(R.id.skinBackground);
            if (bgImage.getDrawable() != null) {
                return;
            }
            // Variants outside 2 to 9 use the first preview.
            int skinId = this.skinItems.get(index).id;
            switch (Skin.mapSkinVariant(skinId)) {
                default: {
                    imageResId = R.drawable.skin_1_preview;
                    break;
                }
                case 2: {
                    imageResId = R.drawable.skin_2_preview;
                    break;
                }
                case 3: {
                    imageResId = R.drawable.skin_3_preview;
                    break;
                }
                case 4: {
                    imageResId = R.drawable.skin_4_preview;
                    break;
                }
                case 5: {
                    imageResId = R.drawable.skin_5_preview;
                    break;
                }
                case 6: {
                    imageResId = R.drawable.skin_6_preview;
                    break;
                }
                case 7: {
                    imageResId = R.drawable.skin_7_preview;
                    break;
                }
                case 8: {
                    imageResId = R.drawable.skin_8_preview;
                    break;
                }
                case 9: {
                    imageResId = R.drawable.skin_9_preview;
                    break;
                }
            }
            bgImage.setImageResource(imageResId);
            return;
        }
    }

    /**
     * Position and id are set first because every later step reads them. The index is checked
     * against skinItems only; itemViews is only looped over.
     */
    public void selectSkin(int index, boolean animated) {
        if (index < 0) return;
        if (index >= this.skinItems.size()) return;
        if (this.rootView == null) {
            return;
        }
        this.currentPosition = index;
        this.selectedSkinId = this.skinItems.get(index).id;
        SkinApplier.applySkin(this.rootView, this.selectedSkinId);
        SkinSelectorFragment.updateSkinPreview(this.rootView, this.selectedSkinId);
        SkinApplier.applyProgressTints(this.rootView, this.selectedSkinId);
        // Loads the selected item and both neighbours; loadItemPreview ignores -1 and any index
        // past the end.
        this.loadItemPreview(this.currentPosition);
        this.loadItemPreview(this.currentPosition - 1);
        this.loadItemPreview(this.currentPosition + 1);
        for (int i = 0; i < this.itemViews.size(); ++i) {
            View itemView = this.itemViews.get(i);
            boolean selected = i == this.currentPosition;
            // INVISIBLE keeps the light's layout space, so items do not shift.
            itemView.findViewById(R.id.lightContainer).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // The selected item gets the skin's own frame resource; all others get the neutral
            // frame.
            int frameResId = selected ? SkinApplier.frameResource(this.selectedSkinId) : R.drawable.skin_selector_frame;
            itemView.findViewById(R.id.frameImage).setBackgroundResource(frameResId);
        }
        // For a locked skin the ok button shows the cancel text instead of the use text.
        boolean locked = this.skinManager.isSkinLocked(this.selectedSkinId);
        ((TextViewCustom) this.rootView.findViewById(R.id.okBtn))
                .setText(locked ? R.string.cancel_button_text : R.string.use_button_text);
        View root = this.rootView;
        int skinId = this.selectedSkinId;
        ProgressBar progressBar = root.findViewById(R.id.progressBar);
        TextView fromValueTxt = (TextViewCustom) root.findViewById(R.id.fromValueTxt);
        TextView toValueTxt = (TextViewCustom) root.findViewById(R.id.toValueTxt);
        TextView messageTxt = (TextViewCustom) root.findViewById(R.id.messageTxt);
        TextView titleTxt = (TextViewCustom) root.findViewById(R.id.skinInfoTitleTxt);
        TextView descriptionTxt = (TextViewCustom) root.findViewById(R.id.skinInfoDescriptionTxt);
        TextView statusTxt = (TextViewCustom) root.findViewById(R.id.skinStatusTxt);
        PlayerProgress progress = this.skinManager;
        // current value and target value of the skin's unlock progress
        int[] range = new int[2];
        // Switches on the raw id, not the mapped variant. For example, skin 3 compares level minus
        // one with 10; an unknown id leaves both values at 0.
        switch (skinId) {
            case 1:
                range[0] = 1;
                range[1] = 1;
                break;
            case 2:
                range[0] = progress.getCurrentLevel() - 1;
                range[1] = 50;
                break;
            case 3:
                range[0] = progress.getCurrentLevel() - 1;
                range[1] = 10;
                break;
            case 4:
                range[0] = progress.getCurrentSpeed();
                range[1] = 30;
                break;
            case 5:
                range[0] = progress.getBestScore();
                range[1] = 100000;
                break;
            case 6:
                range[0] = progress.getCurrentLevel() - 1;
                range[1] = 400;
                break;
            case 7:
                range[0] = progress.getCurrentLevel() - 1;
                range[1] = 200;
                break;
            case 8:
                range[0] = progress.getBestScore();
                range[1] = 500000;
                break;
            case 9:
                range[0] = progress.getBestScore();
                range[1] = 1000000;
                break;
            default:
                break;
        }
        // Clamping keeps the bar valid, with max at least 1 and progress from 0 to max. For
        // example, skin 4 at speed 42 shows 30 of 30, skin 1 shows 1 of 1, and an unknown id shows
        // 0 of 1.
        int maxValue = Math.max(1, range[1]);
        int currentValue = Math.max(0, Math.min(range[0], maxValue));
        int titleResId;
        // Title and description use the mapped variant with the first text as fallback, while the
        // unlock message below switches on the raw id.
        switch (Skin.mapSkinVariant(skinId)) {
            default: {
                titleResId = R.string.world_theme_autumn_hills;
                break;
            }
            case 2: {
                titleResId = R.string.world_theme_sunset_canyon;
                break;
            }
            case 3: {
                titleResId = R.string.world_theme_sky_harbor;
                break;
            }
            case 4: {
                titleResId = R.string.world_theme_volcanic_rift;
                break;
            }
            case 5: {
                titleResId = R.string.world_theme_seaside_harbor;
                break;
            }
            case 6: {
                titleResId = R.string.world_theme_misty_grove;
                break;
            }
            case 7: {
                titleResId = R.string.world_theme_jungle_ruins;
                break;
            }
            case 8: {
                titleResId = R.string.world_theme_crystal_fjord;
                break;
            }
            case 9: {
                titleResId = R.string.world_theme_starlight_galaxy;
            }
        }
        titleTxt.setText(this.getString(titleResId));
        int descriptionResId;
        switch (Skin.mapSkinVariant(skinId)) {
            default: {
                descriptionResId = R.string.skin_description_1;
                break;
            }
            case 2: {
                descriptionResId = R.string.skin_description_2;
                break;
            }
            case 3: {
                descriptionResId = R.string.skin_description_3;
                break;
            }
            case 4: {
                descriptionResId = R.string.skin_description_4;
                break;
            }
            case 5: {
                descriptionResId = R.string.skin_description_5;
                break;
            }
            case 6: {
                descriptionResId = R.string.skin_description_6;
                break;
            }
            case 7: {
                descriptionResId = R.string.skin_description_7;
                break;
            }
            case 8: {
                descriptionResId = R.string.skin_description_8;
                break;
            }
            case 9: {
                descriptionResId = R.string.skin_description_9;
            }
        }
        descriptionTxt.setText(this.getString(descriptionResId));
        statusTxt.setText(locked ? R.string.skin_status_locked : R.string.skin_status_unlocked);
        String string;
        // The unlock hint is read through the PlayerProgress context; unlocked skins show the
        // completion text instead.
        if (locked) {
            Context context = this.skinManager.context;
            switch (skinId) {
                case 2:
                    string = context.getResources().getString(R.string.unlock_skin_2);
                    break;
                case 3:
                    string = context.getResources().getString(R.string.unlock_skin_3);
                    break;
                case 4:
                    string = context.getResources().getString(R.string.unlock_skin_4);
                    break;
                case 5:
                    string = context.getResources().getString(R.string.unlock_skin_5);
                    break;
                case 6:
                    string = context.getResources().getString(R.string.unlock_skin_6);
                    break;
                case 7:
                    string = context.getResources().getString(R.string.unlock_skin_7);
                    break;
                case 8:
                    string = context.getResources().getString(R.string.unlock_skin_8);
                    break;
                case 9:
                    string = context.getResources().getString(R.string.unlock_skin_9);
                    break;
                default:
                    string = context.getResources().getString(R.string.unlock_skin_1);
                    break;
            }
        } else {
            string = this.getString(R.string.skin_progress_complete);
        }
        messageTxt.setText(string);
        progressBar.setMax(maxValue);
        progressBar.setProgress(currentValue);
        fromValueTxt.setText(String.valueOf(currentValue));
        toValueTxt.setText(String.valueOf(maxValue));
        // The pageIndicator children are position dots coloured from the selected skin's variant, and
        // the current dot is drawn 18% larger.
        for (int i = 0; i < this.pageIndicator.getChildCount(); ++i) {
            boolean selected = i == this.currentPosition;
            View dotView = this.pageIndicator.getChildAt(i);
            dotView.setBackground(SkinApplier.createCircleDrawable(Skin.mapSkinVariant(this.selectedSkinId), selected));
            dotView.setScaleX(selected ? 1.18f : 1.0f);
            dotView.setScaleY(selected ? 1.18f : 1.0f);
        }
        // Without animation the item scales are updated at once and no scrolling happens; with
        // animation only the smooth scroll starts, and updateItemScales is not called here.
        if (!animated) {
            this.updateItemScales();
            return;
        }
        this.scrollToItem(index, true);
    }

    /**
     * Clamps to the list ends: at position 0 a delta of -1 stays at 0 and returns without a sound;
     * otherwise the select sound plays and the selection animates to the new item.
     */
    public void moveSelection(int delta) {
        if (this.itemViews.isEmpty()) {
            return;
        }
        int targetIndex = Math.max(0, Math.min(this.itemViews.size() - 1, this.currentPosition + delta));
        if (targetIndex == this.currentPosition) {
            return;
        }
        this.soundPlayer.playSelect();
        this.selectSkin(targetIndex, true);
    }

    /**
     * t is 1 at the viewport centre and falls linearly to 0 at 1.15 item widths away; scale runs
     * from 0.8 to 1.0 and alpha from 0.52 to 1.0. For example, an item width of 200 gives
     * maxDistance 230, so an item 115 px from the centre has t 0.5, scale 0.9 and alpha 0.76.
     */
    public void updateItemScales() {
        if (this.skinScrollView == null || this.itemViews.isEmpty()) {
            return;
        }
        float centerX = this.skinScrollView.getScrollX() + (float)this.skinScrollView.getWidth() / 2.0f;
        // At least 1, so a zero itemWidth cannot divide by zero.
        float maxDistance = Math.max(1.0f, (float)this.itemWidth * 1.15f);
        int i = 0;
        while (i < this.itemViews.size()) {
            View itemView = this.itemViews.get(i);
            float viewCenterX = (float)itemView.getLeft() + (float)itemView.getWidth() / 2.0f;
            float t = Math.max(0.0f, 1.0f - Math.abs(viewCenterX - centerX) / maxDistance);
            float alpha = 0.52f + 0.48f * t;
            View innerView = itemView.findViewById(R.id.skinContainer);
            float contentScale = 0.8f + 0.2f * t;
            innerView.setScaleX(contentScale);
            innerView.setScaleY(contentScale);
            innerView.setAlpha(alpha);
            // Only items with t above 0.08, that is closer than 0.92 of maxDistance to the centre,
            // get their preview loaded.
            if (t > 0.08f) {
                this.loadItemPreview(i);
            }
            // The locked icon gets the same scale and alpha, so it tracks its item.
            itemView = itemView.findViewById(R.id.lockedIcon);
            itemView.setScaleX(contentScale);
            itemView.setScaleY(contentScale);
            itemView.setAlpha(alpha);
            ++i;
        }
    }
}
