/*
 * Shows a splash screen for at least four seconds before opening MainActivity, while background
 * services, notifications and a profile sync start. onCreate inflates the layout, posts a dots
 * animation and starts a background thread. If the settings show the age was already confirmed, it
 * calls continueStartup directly; otherwise it shows SplashDialog, wires a SplashCallback into it
 * and may post a notification permission request. continueStartup runs once and calls
 * scheduleMainActivity, which posts a DispatchRunnable timed to the end of the four-second window.
 * openMainActivity reschedules itself if called early. A missing layout or drawable diverts to
 * showRecoveryScreen, which cancels all posted work.
 */
package cib.org.ballsbreaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cib.org.ballsbreaker.utils.TextViewCustom;

import unnamed.BaseActivity;
import unnamed.Clock;
import unnamed.DeferredTask;
import unnamed.DispatchRunnable;
import unnamed.EventLogger;
import unnamed.SplashInsetsListener;
import unnamed.IndexedHandler;
import unnamed.InsetsCompat;
import unnamed.InsetsRequester;
import unnamed.ListenerHolder;
import unnamed.NotificationPermissionPrompt;
import unnamed.OnTouchCallback;
import unnamed.PlayGamesProfileSync;
import unnamed.SplashCallback;
import unnamed.SplashClickListener;
import unnamed.SplashDialog;
import unnamed.SplashTask;

public class SplashActivity extends BaseActivity {
    public static final int launchState = 0;
    /**
     * Guards continueStartup so its body runs at most once.
     */
    public boolean startupStarted;
    /**
     * Guards showRecoveryScreen so the replacement layout is built only once.
     */
    public boolean recoveryShown;
    public TextViewCustom loadingLabel;
    public TextViewCustom loadingDots;
    public TextViewCustom profileRetryButton;
    public Handler dotsHandler;
    /**
     * elapsedRealtime at onCreate, the base of the four-second window; unlike wall-clock time it
     * is not changed by clock adjustments.
     */
    public long startTime;
    /**
     * Non-null while a scheduled launch is posted, which stops scheduleMainActivity posting a
     * second one; openMainActivity cancels and clears it before launching.
     */
    public DispatchRunnable pendingDispatch;
    /**
     * Set only after startActivity returns without throwing, and checked by both openMainActivity
     * and scheduleMainActivity.
     */
    public boolean launched;
    /**
     * Counts startActivity attempts, failed ones included, to limit retries.
     */
    public int launchAttempts;
    /**
     * All one-off posts go through this handler, so removeCallbacksAndMessages(null) in onDestroy
     * and showRecoveryScreen cancels them together.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on dotsHandler; removed on launch, recovery and destroy so it cannot run against a
     * finished activity.
     */
    public DeferredTask dotsAnimator;

    /**
     * Size is in sp, the default unit of setTextSize(float).
     */
    public final TextView createTextView(String text, float size, int color) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Shows the dots and hides the retry button; sync failures are swallowed.
     */
    public final void startProfileSync() {
        TextViewCustom label = this.loadingLabel;
        if (label != null) {
            label.setText(R.string.splash_syncing_profile);
        }
        TextViewCustom dots = this.loadingDots;
        if (dots != null) {
            dots.setVisibility(View.VISIBLE);
        }
        TextViewCustom retryButton = this.profileRetryButton;
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
        // The IndexedHandler is set as the listener on the sync object's ListenerHolder, created
        // if absent, before startSync. Any Throwable, including one from getInstance, leaves the
        // dots visible and the retry button hidden.
        try {
            PlayGamesProfileSync profileSync = PlayGamesProfileSync.getInstance(this);
            IndexedHandler handler = new IndexedHandler(16);
            ListenerHolder callbackHolder = profileSync.listenerHolder;
            if (callbackHolder == null) {
                callbackHolder = new ListenerHolder(9);
                profileSync.listenerHolder = callbackHolder;
            }
            callbackHolder.listener = handler;
            profileSync.startSync();
        } catch (Throwable th) {
        }
    }

    public final void openMainActivity() {
        if (this.launched || isFinishing() || isDestroyed()) {
            return;
        }
        // Keep the splash visible for at least four seconds.
        if (SystemClock.elapsedRealtime() - this.startTime < 4000) {
            scheduleMainActivity();
            return;
        }
        // Cancels the scheduled launch so it cannot fire a second time after this one.
        if (this.pendingDispatch != null) {
            this.mainHandler.removeCallbacks(this.pendingDispatch);
            this.pendingDispatch = null;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            // Incremented before startActivity so failed attempts are counted too.
            this.launchAttempts++;
            startActivity(intent);
            // Zero animations after both startActivity and finish make the switch to MainActivity
            // instant.
            overridePendingTransition(0, 0);
            this.launched = true;
            if (this.dotsHandler != null && this.dotsAnimator != null) {
                this.dotsHandler.removeCallbacks(this.dotsAnimator);
            }
            this.dotsHandler = null;
            this.dotsAnimator = null;
            finish();
            overridePendingTransition(0, 0);
        } catch (RuntimeException e) {
            Log.e("SplashActivity", "Unable to open MainActivity.", e);
            // The first failure leaves the count at 1 and posts SplashTask after 250 ms; after the
            // second failure the count is 2 and nothing more is posted.
            if (this.launchAttempts >= 2) {
                return;
            }
            this.mainHandler.postDelayed(new SplashTask(this, 2), 250L);
        }
    }

    public final LinearLayout.LayoutParams createLayoutParams(int width, int height, int topMarginDp) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // Converts dp to pixels; e.g. density 2.75 with 18 dp gives 49.5, rounded to 50 px.
        layoutParams.topMargin = Math.round(getResources().getDisplayMetrics().density * topMarginDp);
        return layoutParams;
    }

    public final void scheduleMainActivity() {
        if (this.launched || this.pendingDispatch != null) {
            return;
        }
        this.pendingDispatch = new DispatchRunnable(26, this);
        // Posts for the time left in the window, e.g. 2800 ms when 1200 ms have passed; once 4000
        // ms have passed, max clamps the delay to 0.
        this.mainHandler.postDelayed(this.pendingDispatch, Math.max(0L, 4000 - (SystemClock.elapsedRealtime() - this.startTime)));
    }

    public final void showRecoveryScreen(RuntimeException runtimeException) {
        if (this.recoveryShown || isFinishing()) {
            return;
        }
        this.recoveryShown = true;
        // Drops any pending launch or posted task so MainActivity cannot open over this screen.
        this.mainHandler.removeCallbacksAndMessages(null);
        if (this.dotsHandler != null && this.dotsAnimator != null) {
            this.dotsHandler.removeCallbacks(this.dotsAnimator);
        }
        // Logging failures are ignored so the recovery screen is still shown.
        try {
            EventLogger eventLogger = EventLogger.getInstance();
            eventLogger.setCustomKey("resource_recovery", "settings_account_icon");
            eventLogger.recordException(runtimeException);
        } catch (RuntimeException unused) {
        }
        // 28 dp of padding on every side, converted with the display density.
        int padding = Math.round(getResources().getDisplayMetrics().density * 28.0f);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setBackgroundColor(Color.rgb(18, 19, 23));
        TextView titleView = createTextView("Game files need attention", 24.0f, Color.WHITE);
        TextView messageView = createTextView("This installation is missing required game files. Please install the official version from Google Play.", 16.0f, Color.LTGRAY);
        messageView.setGravity(Gravity.CENTER);
        int storeButtonColor = Color.rgb(47, 143, 56);
        TextView storeButton = createTextView("Open Google Play", 17.0f, Color.WHITE);
        storeButton.setClickable(true);
        storeButton.setFocusable(true);
        storeButton.setBackgroundColor(storeButtonColor);
        storeButton.setOnClickListener(new SplashClickListener(this, 1));
        TextView exitButton = createTextView("Exit", 17.0f, Color.LTGRAY);
        exitButton.setClickable(true);
        exitButton.setFocusable(true);
        exitButton.setBackgroundColor(Color.TRANSPARENT);
        exitButton.setOnClickListener(new SplashClickListener(this, 2));
        // The buttons are 52 and 48 dp tall.
        linearLayout.addView(titleView, createLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        linearLayout.addView(messageView, createLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 18));
        linearLayout.addView(storeButton, createLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(getResources().getDisplayMetrics().density * 52.0f), 32));
        linearLayout.addView(exitButton, createLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(getResources().getDisplayMetrics().density * 48.0f), 12));
        // Replaces whatever content was set, including a partly inflated splash layout.
        setContentView(linearLayout);
    }

    public final void continueStartup() {
        if (this.startupStarted) return;
        this.startupStarted = true;
        // Scheduled first so the launch timer is running even if the later steps fail.
        scheduleMainActivity();
        try {
            ((Application) getApplication()).initPushNotifications();
        } catch (Throwable th) {
        }
        // Mode 0 is MODE_PRIVATE. Profile sync is skipped only when the logged-out flag is stored
        // as true; a missing key counts as logged in.
        SharedPreferences sharedPreferences = getSharedPreferences("ball_breaker_settings", 0);
        if (sharedPreferences == null || !sharedPreferences.getBoolean("play_games_logged_out", false)) {
            startProfileSync();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Clock.applyFullscreen(this);
        // Taken before inflation so the four-second window includes layout time.
        this.startTime = SystemClock.elapsedRealtime();
        try {
            // On failure, showRecoveryScreen runs and onCreate returns before any findViewById
            // call on views that were not inflated.
            setContentView(R.layout.activity_splash);
        } catch (InflateException | Resources.NotFoundException e) {
            showRecoveryScreen(e);
            return;
        }
        View splashArtwork = findViewById(R.id.splashArtworkTop);
        SplashInsetsListener insetsCallback = new SplashInsetsListener(14, this);
        // The listener is registered before insets are requested, so it receives the applied
        // insets.
        InsetsCompat.setInsetsListener(splashArtwork, insetsCallback);
        InsetsRequester.requestApplyInsets(splashArtwork);
        this.loadingLabel = findViewById(R.id.loadingLabel);
        this.loadingDots = findViewById(R.id.loadingDots);
        this.profileRetryButton = findViewById(R.id.profileRetryButton);
        this.profileRetryButton.setOnClickListener(new SplashClickListener(this, 0));
        TextViewCustom dotsView = findViewById(R.id.loadingDots);
        if (dotsView != null) {
            this.dotsHandler = new Handler(Looper.getMainLooper());
            this.dotsAnimator = new DeferredTask(this, dotsView);
            // The first dots frame is posted at once.
            this.dotsHandler.post(this.dotsAnimator);
        }
        try {
            new IndexedHandler(11).register(this);
        } catch (Throwable th) {
        }
        // SplashTask runs on its own thread, alongside the rest of onCreate.
        new Thread(new SplashTask(this, 1), "startup-services").start();
        SharedPreferences sharedPreferences = getSharedPreferences("ball_breaker_settings", 0);
        // Either a stored confirmation or a stored age above zero skips the dialog; e.g. no
        // confirmation flag and user_age 0 or missing lead to the dialog path.
        if (sharedPreferences != null && (sharedPreferences.getBoolean("user_age_confirmed", false) || sharedPreferences.getInt("user_age", 0) > 0)) {
            continueStartup();
        } else {
            try {
                // The dialog needs this drawable, so it is checked first; null or
                // NotFoundException leads to the recovery screen, which records it under the
                // "resource_recovery" key.
                if (getDrawable(R.drawable.settings_account_icon) == null) {
                    showRecoveryScreen(new Resources.NotFoundException("settings_account_icon is unavailable"));
                    return;
                }
            } catch (Resources.NotFoundException e) {
                showRecoveryScreen(e);
                return;
            }
            SplashDialog splashDialog = new SplashDialog(this, 3);
            try {
                splashDialog.show();
            } catch (InflateException | Resources.NotFoundException e) {
                showRecoveryScreen(e);
                return;
            }
            SplashCallback splashCallback =
                new SplashCallback(16, this);
            // Reuses the dialog's OnTouchCallback or creates one, then sets SplashCallback as its
            // listener; this happens after show succeeds.
            OnTouchCallback touchCallback = (OnTouchCallback) splashDialog.callback;
            if (touchCallback == null) {
                touchCallback = new OnTouchCallback(9, false);
                splashDialog.callback = touchCallback;
            }
            touchCallback.listener = splashCallback;
            SharedPreferences sharedPreferences2 = getSharedPreferences("ball_breaker_settings", 0);
            // Asked only if not requested before and NotificationPermissionPrompt allows it; posted so it runs
            // after onCreate returns.
            if ((sharedPreferences2 == null || !sharedPreferences2.getBoolean("notification_permission_prompt_requested", false)) && NotificationPermissionPrompt.canRequestPermission(this)) {
                SplashTask task = new SplashTask(this, 0);
                this.mainHandler.post(task);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Stops any pending launch and dots updates so nothing runs after the activity is
        // destroyed.
        this.mainHandler.removeCallbacksAndMessages(null);
        if (this.dotsHandler != null && this.dotsAnimator != null) {
            this.dotsHandler.removeCallbacks(this.dotsAnimator);
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results NotificationPermissionPrompt handles are not passed on.
        if (NotificationPermissionPrompt.handlePermissionResult(grantResults, requestCode)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Fullscreen is applied again when focus returns, since onCreate sets it only once.
            Clock.applyFullscreen(this);
        }
    }
}
