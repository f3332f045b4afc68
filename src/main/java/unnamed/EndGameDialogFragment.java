package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

/**
 * End-of-game dialog with hearts, revive, video-ad and retry controls. It closes with a slide-out
 * that releases the custom ad first.
 */
public class EndGameDialogFragment extends BaseFragment {
    public DialogController videoAd;
    public ViewGroup customAdContainer;
    public boolean customAdReleased;
    public OnCancelCallback animationHelper;
    public boolean isAnimating = false;
    public int heartsUsed = 0;
    public boolean reviveAllowed = true; // Flag cho phép hiển thị nút hồi sinh

    @Override
    public final void onResume() {
        this.mCalled = true;
        View view = this.mView;
        if (view != null) {
            // The root view takes focus so its key listener gets key events.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new BackKeyListener(this, 1));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = this.requireContext();

        // 1. Resolve user ID / prefs key
        SharedPreferences loginPrefs =
                context.getSharedPreferences("ball_breaker_settings", Context.MODE_PRIVATE);

        String userId = null;
        // The user ID is read only while not logged out of Play Games; otherwise the shared
        // "user_data" file is used.
        if (loginPrefs == null || !loginPrefs.getBoolean("play_games_logged_out", false)) {
            loginPrefs = context.getSharedPreferences("ball_breaker_settings", Context.MODE_PRIVATE);
            if (loginPrefs != null) {
                userId = loginPrefs.getString("user_id", null);
            }
        }
        // null userId → shared data file bucket
        String prefsKey = (userId != null) ? userId : "user_data";

        // 2. Apply skin
        SharedPreferences userPrefs = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        // Skin 1 is the fallback when nothing is stored.
        int currentSkinId = userPrefs != null ? userPrefs.getInt("current_skin", 1) : 1;
        SkinApplier.applySkin(view, currentSkinId);

        // When getActivity() returns null, only the skin is applied; no views are bound and no ads are
        // shown.
        if (getActivity() == null) {
            return;
        }

        BaseBundle args = this.mArguments;
        if (args != null) {
            // Missing arguments keep the defaults: no hearts used and revive allowed.
            heartsUsed = args.getInt("adsHeartUsed", 0);
            // Nhận flag để biết có cho phép hồi sinh không
            reviveAllowed = args.getBoolean("allowRevive", true);
        }

        // Đọc số tim thực tế của user từ SharedPreferences
        Context appCtx = getContext();
        // Repeats the user-key lookup through PlayGamesAuth.getPreferences. A null appCtx falls back
        // to 3 hearts.
        SharedPreferences authPrefs = PlayGamesAuth.getPreferences(appCtx);
        String playerId = null;
        if (authPrefs == null || !authPrefs.getBoolean("play_games_logged_out", false)) {
            authPrefs = PlayGamesAuth.getPreferences(appCtx);
            if (authPrefs != null) {
                playerId = authPrefs.getString("user_id", null);
            }
        }
        String pKey = (playerId != null) ? playerId : "user_data";
        SharedPreferences gamePrefs = appCtx != null
                ? appCtx.getSharedPreferences(pKey, Context.MODE_PRIVATE)
                : null;
        int heartCountFromPrefs = gamePrefs != null
                ? gamePrefs.getInt("current_hearts", 3)
                : 3;

        // ================= TÌM VIEWS =================
        CardView cardAdView = view.findViewById(R.id.cardAdContainer);
        View lifeContainer = view.findViewById(R.id.lifeContainer); // Container tim
        TextView heartsCountTxt = view.findViewById(R.id.heartsCountTxt);
        View retryBtn = view.findViewById(R.id.retryBtn);
        View useLifeBtn = view.findViewById(R.id.useLifeBtn);

        // Hiển thị số tim từ SharedPreferences
        heartsCountTxt.setText(getResources().getString(R.string.dialog_hearts_count,
                String.valueOf(heartCountFromPrefs)));

        // Ẩn cả container tim lẫn khu xem quảng cáo nhận tim nếu KHÔNG được phép hồi sinh
        if (!reviveAllowed || heartCountFromPrefs <= 0) {
            // The hearts container is also hidden at zero or fewer hearts, even when revive is
            // allowed.
            lifeContainer.setVisibility(View.GONE);
        } else {
            lifeContainer.setVisibility(View.VISIBLE);
        }
        View videoAdBtn = view.findViewById(R.id.videoAdBtn);
        // The video-ad button depends only on reviveAllowed, so it stays visible at zero hearts.
        videoAdBtn.setVisibility(reviveAllowed ? View.VISIBLE : View.GONE);

        this.videoAd = new DialogController(getActivity());

        // ================= ẨN NÚT CHƠI LẠI BAN ĐẦU =================
        retryBtn.setVisibility(View.INVISIBLE);

        // Bonus coins are hidden once any heart has been used in this game.
        if (heartsUsed > 0) {
            View bonusContainer = view.findViewById(R.id.bonusCoinsContainer);
            bonusContainer.setVisibility(View.GONE);
        }

        // ================= HIỆN NÚT CHƠI LẠI SAU 2 GIÂY =================
        new Handler(Looper.getMainLooper()).postDelayed(() -> retryBtn.setVisibility(View.VISIBLE), 2000);
        // Back may close the dialog at once, before the retry button appears.
        canDismiss = true;

        // ================= ANIMATION =================
        View darkBackground = view.findViewById(R.id.backgroundView);
        View mainCard = view.findViewById(R.id.containerLayout);

        AdManager.showBackground(this, view, darkBackground);
        // Slides in from 1000 px to the left over 500 ms and overshoots its resting place.
        Animation animationFrom = new TranslateAnimation(-1000f, 0f, 0f, 0f);
        animationFrom.setDuration(500);
        animationFrom.setInterpolator(new OvershootInterpolator());
        mainCard.startAnimation(animationFrom);

        // ================= SỰ KIỆN NÚT =================
        new ButtonBinder(retryBtn, true).bind(new ViewActionCallback(this, view, 1, false));

        // Sự kiện dùng vật phẩm hồi sinh (useLifeBtn)
        new ButtonBinder(useLifeBtn, true).bind(new ViewActionCallback(this, view, 2, false));

        // Sự kiện xem quảng cáo nhận tim
        new ButtonBinder(videoAdBtn, true).bind(new VideoButtonAction(videoAdBtn, 5, this.videoAd));

        // Callbacks attach to this controller's listener; a new controller would not have them.
        this.videoAd.callbacks().onRewarded = new ViewActionCallback(this, view, 3, false);

        this.videoAd.callbacks().onShowFailed = new ViewStateAction(7, videoAdBtn);

        if (getActivity() instanceof MainActivity) {
            SharedPreferences authPrefers = PlayGamesAuth.getPreferences(getContext());
            // The custom ad is shown unless "ads" is true. Returning here keeps the card visible,
            // and the reset flag lets the later release run once.
            if (authPrefers == null || !authPrefers.getBoolean("ads", false)) {
                this.customAdContainer = cardAdView.findViewById(R.id.customAdContainer);
                this.customAdReleased = false;
                ((MainActivity) getActivity()).showCustomAd(this.customAdContainer);
                return; // giữ CardView hiển thị
            }
        }
        // Đã mua ads hoặc không phải MainActivity → ẩn CardView, không gọi showCustomAd
        cardAdView.setVisibility(View.GONE);
    }

    /**
     * Nút Back vật lý (Back_Key)
     * Nút Back kích hoạt hiệu ứng vuốt ra ngoài trước khi đóng
     */
    @Override
    public final boolean onBackPressed() {
        View view = this.mView;
        if (view == null) {
            // With no view, false lets the system handle Back. Otherwise Back is always consumed,
            // and ignored while canDismiss is false.
            return false;
        }

        // Chỉ cho đóng khi canDismiss = true
        if (this.canDismiss) {
            dismissWithAnimation(view, 1);
        }
        return true; // Trả về true để báo cho hệ thống là ứng dụng đã tự xử lý phím Back
    }

    // ================= ANIMATION ĐÓNG LẠI =================
    public final void dismissWithAnimation(View view, int actionType) {
        // Cleared first, so repeated Back presses during the slide-out cannot start a second
        // dismissal.
        this.canDismiss = false;
        releaseCustomAd();

        CardView cardAdContainer = view.findViewById(R.id.cardAdContainer);
        View darkBackground = view.findViewById(R.id.backgroundView);
        View mainCard = view.findViewById(R.id.containerLayout);
        AdManager.hideBackground(darkBackground);
        Animation animationTo = new TranslateAnimation(0f, 1000f, 0f, 0f);
        animationTo.setDuration(500);
        // Fill-after keeps both cards off-screen until the listener acts on actionType.
        animationTo.setFillAfter(true);
        animationTo.setInterpolator(new AnticipateInterpolator());
        mainCard.startAnimation(animationTo);
        cardAdContainer.startAnimation(animationTo);
        animationTo.setAnimationListener(new ReviveAnimationListener(this, actionType));
    }

    public final void releaseCustomAd() {
        // The flag makes calls from dismissal and from onDestroyView release the ad only once.
        if (this.customAdReleased) return;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).releaseCustomAd(this.customAdContainer);
        }
        this.customAdReleased = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_end_game_layout, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Nulled after release, so a second call skips it.
        DialogController dialogController = this.videoAd;
        if (dialogController != null) {
            dialogController.release();
            this.videoAd = null;
        }
        releaseCustomAd();
        this.customAdContainer = null;
        this.mCalled = true;
    }
}
