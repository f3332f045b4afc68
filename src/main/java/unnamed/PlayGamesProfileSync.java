/*
 * Keeps a player's profile, stored as typed SharedPreferences entries, in step with a remote
 * game-services snapshot. One process-wide instance holds the current activity only weakly, and
 * every method checks that it is still there. startSync runs a sign-in request tied to an attempt
 * number and a 12-second timeout. finishSync accepts only the latest attempt, and success sets
 * syncCompleted, which snapshot loads and retries require. The resumeDeferred and syncRequested
 * flags merge overlapping load requests, and onPause turns a pending one into a retry.
 * buildSnapshot and applySnapshot convert profile keys, as chosen by isProfileKey, to and from a
 * JSON document of type/value pairs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cib.org.ballsbreaker.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayGamesProfileSync {
    public static PlayGamesProfileSync instance;
    /**
     * Static, so GamesInitializer runs at most once per process whichever instance asks.
     */
    public static boolean sharedInitDone;
    public WeakReference activityRef;
    public final Handler mainHandler;
    public boolean enabled;
    public boolean syncInProgress;
    public boolean syncCompleted;
    /**
     * Raised by each startSync. Replies and timeouts carry the number they started with, so
     * finishSync can drop stale ones.
     */
    public int syncAttempt;
    /**
     * Set when a snapshot load is sent and cleared in onPause. While set, further load requests
     * only mark syncRequested.
     */
    public boolean resumeDeferred;
    public boolean syncRequested;
    /**
     * True only while applySnapshot commits; the finally block clears it even when an exception is
     * thrown.
     */
    public boolean applyingSnapshot;
    public SharedPreferences prefs;
    public SyncTimeoutTask timeoutTask;
    public ListenerHolder listenerHolder;
    public final SnapshotRunnable snapshotRunnable;
    /**
     * Posted with a 1-second delay by scheduleRetry and removed again by syncNow and by the next
     * scheduleRetry.
     */
    public final DispatchRunnable retryRunnable;

    public PlayGamesProfileSync(Activity activity) {
        this.enabled = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.snapshotRunnable = new SnapshotRunnable(this);
        this.retryRunnable = new DispatchRunnable(14, this);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Synchronized on the class, so two callers cannot each create an instance.
     */
    public static synchronized PlayGamesProfileSync getInstance(Activity activity) {
        if (instance == null) {
            instance = new PlayGamesProfileSync(activity);
        } else {
            instance.updateActivity(activity);
        }
        return instance;
    }

    // Keeps the current activity unless it is gone or belongs to a different activity class.
    public final void updateActivity(Activity activity) {
        // For example, when the stored activity's getLocalClassName is null, that activity is kept
        // whatever the new one is. Names are compared ignoring case.
        if (this.activityRef == null || this.activityRef.get() == null || (((Activity) this.activityRef.get()).getLocalClassName() != null && !((Activity) this.activityRef.get()).getLocalClassName().equalsIgnoreCase(activity.getLocalClassName()))) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public final boolean isSignedIn() {
        if (this.activityRef != null && this.activityRef.get() != null) {
            SharedPreferences preferences = PlayGamesAuth.getPreferences((Context) this.activityRef.get());
            // Signed in means the logout flag is absent or false, and missing preferences count as
            // signed in. Without a live activity the result is false.
            boolean status = preferences != null && preferences.getBoolean("play_games_logged_out", false);
            return !status;
        }
        return false;
    }

    public final boolean isSyncEnabled() {
        return this.enabled && isSignedIn();
    }

    /**
     * When signed out, sync is disabled and the listener gets a null, false result. Otherwise game
     * services are initialized first, because the sign-in client is used right after.
     */
    public final void beginSignIn() {
        boolean status = isSignedIn();
        if (!status) {
            this.enabled = false;
            if (this.listenerHolder != null && this.listenerHolder.listener != null) {
                ((ProfileSyncListener) this.listenerHolder.listener).onSignInResult(null, false);
            }
        } else {
            Activity activity;
            initPlayGames();
            activity = (Activity) this.activityRef.get();
            SignInService service = (SignInService) GameServices.signInClient().client;
            GameAccount account = (GameAccount) service.accountSource.get();
            SignInService.request(service.api, account).addListener(new ReplyChannel(this, 7, activity));
        }
    }

    public final void initPlayGames() {
        if (this.activityRef == null || this.activityRef.get() == null) {
            return;
        }
        Application app = (Application) ((Activity) this.activityRef.get()).getApplication();
        // Locking makes the check and the set of the static flag one step for callers on this
        // instance.
        synchronized (this) {
            boolean init = sharedInitDone;
            if (!init) {
                GamesInitializer.initialize(app.getApplicationContext());
                sharedInitDone = true;
            }
        }
    }

    public final void startSync() {
        if (this.activityRef == null || this.activityRef.get() == null) {
            return;
        }
        // A sync already in flight returns before the sign-in check, so it is neither disabled nor
        // reported again.
        if (this.syncInProgress) {
            return;
        }
        boolean status = isSignedIn();
        if (!status) {
            this.enabled = false;
            if (this.listenerHolder != null && this.listenerHolder.listener != null) {
                ((ProfileSyncListener) this.listenerHolder.listener).onSignInResult(null, false);
            }
            return;
        }
        initPlayGames();
        // After one successful sync, later calls do nothing. A failure leaves syncCompleted false,
        // so the next call retries with a new attempt number.
        if (this.syncCompleted) {
            return;
        }
        // For example, if attempt 1 times out, the next call uses 2, and a late reply tagged 1 is
        // then ignored by finishSync.
        this.syncAttempt = this.syncAttempt + 1;
        int attempt = this.syncAttempt;
        this.syncInProgress = true;
        logEvent("profile_sync_started", "source", "app_launch");
        // The earlier timer is removed so only one timeout is pending, tied to the newest attempt.
        if (this.timeoutTask != null) {
            this.mainHandler.removeCallbacks(this.timeoutTask);
        }
        SyncTimeoutTask timeout = new SyncTimeoutTask(attempt, 0, this);
        this.timeoutTask = timeout;
        this.mainHandler.postDelayed(timeout, 12000L);
        Activity activity = (Activity) this.activityRef.get();
        SharedPreferences prefs = PlayGamesAuth.getPreferences(activity);
        if (prefs != null && prefs.getBoolean("play_games_logged_out", false)) {
            // Ending as a failure here still cancels the timeout and logs the finished event.
            finishSync(attempt, false);
            return;
        }
        SignInService service = (SignInService) GameServices.signInClient().client;
        GameAccount account = (GameAccount) service.accountSource.get();
        SignInService.request(service.api, account).addListener(new SignInResultHandler(this, attempt, activity, 0));
    }

    /**
     * Lets asynchronous handlers check that their attempt is still the live one before acting.
     */
    public final boolean isCurrentSync(int attempt) {
        boolean result = false;
        if (this.syncInProgress && attempt == this.syncAttempt) {
            result = true;
        }
        return result;
    }

    public final void finishSync(int attempt, boolean success) {
        // Any attempt number other than the newest is ignored, so timers and replies from earlier
        // attempts change nothing.
        if (attempt != this.syncAttempt) {
            return;
        }
        if (this.timeoutTask != null) {
            this.mainHandler.removeCallbacks(this.timeoutTask);
            this.timeoutTask = null;
        }
        this.syncInProgress = false;
        // syncCompleted simply mirrors this result; a failure also clears any earlier success.
        this.syncCompleted = success;
        String result = success ? "success" : "failed";
        logEvent("profile_sync_finished", "result", result);
    }

    public final void logEvent(String eventName, String paramName, String paramValue) {
        if (this.activityRef == null || this.activityRef.get() == null) {
            return;
        }
        Bundle params = CommonUtils.bundleOf(paramName, paramValue);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(((Context) this.activityRef.get()).getApplicationContext());
        firebaseAnalytics.setUserProperty("release_version", "1.5.5");
        EventLogger eventLogger = EventLogger.getInstance();
        // Each event goes to Firebase Analytics with its single parameter and is also recorded as
        // an "event=name" line by EventLogger.
        firebaseAnalytics.measurement.logEvent(params, null, eventName, false);
        eventLogger.log("event=" + eventName);
    }

    /**
     * Clears the deferral and turns a request made while deferred into a retry 1 second later.
     */
    public final void onPause() {
        resumeDeferred = false;
        if (syncRequested) {
            syncRequested = false;
            scheduleRetry();
        }
    }

    /**
     * Drops any pending retry and timeout first, so the load below is the only one scheduled.
     */
    public final void syncNow() {
        mainHandler.removeCallbacks(this.retryRunnable);
        if (this.timeoutTask != null) {
            mainHandler.removeCallbacks(this.timeoutTask);
            this.timeoutTask = null;
        }
        loadRemoteSnapshot();
    }

    /**
     * Requires a live activity, no sync in flight, a completed sync and no logout flag; any failed
     * check returns quietly.
     */
    public final void loadRemoteSnapshot() {
        if (this.activityRef == null || this.activityRef.get() == null) {
            return;
        }
        if (this.syncInProgress) {
            return;
        }
        if (!this.syncCompleted) {
            return;
        }
        SharedPreferences preferences = PlayGamesAuth.getPreferences((Context) this.activityRef.get());
        if (preferences != null && preferences.getBoolean("play_games_logged_out", false)) {
            return;
        }
        if (this.resumeDeferred) {
            this.syncRequested = true;
            return;
        }
        SharedPreferences profilePrefs = getProfilePrefs();
        if (profilePrefs == null) {
            return;
        }
        // Set before the asynchronous load, so requests arriving meanwhile are recorded in
        // syncRequested instead of starting a second load.
        this.resumeDeferred = true;
        Activity activity = (Activity) this.activityRef.get();
        SnapshotRequest request = new SnapshotRequest(29);
        GameServices.getClient().load(request).addListener(new MultiTask(5, this, profilePrefs, activity));
    }

    public final void scheduleRetry() {
        if (this.activityRef == null || this.activityRef.get() == null) {
            return;
        }
        if (this.syncInProgress) {
            return;
        }
        if (!this.syncCompleted) {
            return;
        }
        SharedPreferences preferences = PlayGamesAuth.getPreferences((Context) this.activityRef.get());
        boolean status = preferences != null && preferences.getBoolean("play_games_logged_out", false);
        if (status) {
            return;
        }
        // Removing the old retry first keeps at most one pending, so repeated calls push it back
        // to 1 second from the last call.
        this.mainHandler.removeCallbacks(this.retryRunnable);
        if (this.timeoutTask != null) {
            this.mainHandler.removeCallbacks(this.timeoutTask);
            this.timeoutTask = null;
        }
        this.mainHandler.postDelayed(this.retryRunnable, 1000L);
    }

    /**
     * Opens a per-user preferences file named by the stored user_id; a user_id of "p1" opens the
     * file "p1". Returns null when there is no activity or no user id.
     */
    public final SharedPreferences getProfilePrefs() {
        if (this.activityRef == null || this.activityRef.get() == null) {
            return null;
        }
        SharedPreferences prefs = PlayGamesAuth.getPreferences((Context) this.activityRef.get());
        String userId = null;
        if (prefs != null) {
            userId = prefs.getString("user_id", null);
        }
        if (userId == null) {
            return null;
        }
        Activity activity = (Activity) this.activityRef.get();
        return activity.getSharedPreferences(userId, 0);
    }

    /**
     * Replaces the profile wholesale. Every local profile key is removed first, so keys missing
     * from the snapshot are deleted, while other keys are left untouched. Returns false for a null
     * snapshot, a missing profile file, malformed entries or a failed commit.
     */
    public final boolean applySnapshot(JSONObject values, long updatedAt) {
        SharedPreferences prefs = getProfilePrefs();
        if (prefs == null) {
            return false;
        }
        if (values == null) {
            return false;
        }
        boolean success = false;
        try {
            SharedPreferences.Editor editor = prefs.edit();
            Set<String> all = prefs.getAll().keySet();
            for (String key : all) {
                boolean profileKey = isProfileKey(key);
                if (profileKey) {
                    editor.remove(key);
                }
            }
            Iterator<String> profIter = values.keys();
            while (profIter.hasNext()) {
                String key = profIter.next();
                boolean profileKey = isProfileKey(key);
                if (profileKey) {
                    // An entry that is not an object, or has no type or value, throws
                    // JSONException. This aborts the whole apply before commit, so nothing is
                    // written.
                    JSONObject value = values.getJSONObject(key);
                    String type = value.getString("type");
                    // Type names other than these five are skipped without error.
                    switch (type) {
                        case "int":
                            editor.putInt(key, value.getInt("value"));
                            break;
                        case "long":
                            editor.putLong(key, value.getLong("value"));
                            break;
                        case "float":
                            // JSON carries floats as doubles, so they are narrowed back here.
                            editor.putFloat(key, (float) value.getDouble("value"));
                            break;
                        case "boolean":
                            editor.putBoolean(key, value.getBoolean("value"));
                            break;
                        case "string":
                            editor.putString(key, value.getString("value"));
                            break;
                    }
                }
            }
            editor.putLong("profile_updated_at", updatedAt);
            applyingSnapshot = true;
            // commit writes synchronously, so the migration below sees the applied values.
            success = editor.commit();
            if (success) {
                PlayerProgress.migrateUpgrades(prefs);
            }
            return success;
        } catch (JSONException e) {
            Log.e("gameServiceTag", "Unable to apply profile snapshot.", e);
            return false;
        } finally {
            applyingSnapshot = false;
        }
    }

    /**
     * Returns null for null, empty or unparsable bytes. A missing "values" object gives a payload
     * with null values, which applySnapshot rejects, and a missing updatedAt becomes 0.
     */
    public static SnapshotPayload parseSnapshot(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            try {
                JSONObject root = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                JSONObject values = root.optJSONObject("values");
                long updatedAt = root.optLong("updatedAt", 0L);
                return new SnapshotPayload(values, updatedAt, 2);
            } catch (JSONException e) {
                Log.e("gameServiceTag", "Invalid profile snapshot.", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Migrates first, so the exported data is already migrated. Output looks like
     * {"version":2,"updatedAt":T,"values":{"best_score":{"type":"int","value":120}}}.
     */
    public static byte[] buildSnapshot(SharedPreferences prefs) throws JSONException {
        PlayerProgress.migrateUpgrades(prefs);
        JSONObject root = new JSONObject();
        root.put("version", 2);
        long updatedAt = prefs.getLong("profile_updated_at", 0L);
        // A missing or non-positive timestamp is replaced by the current time and committed, so
        // later snapshots reuse that time.
        if (updatedAt <= 0L) {
            updatedAt = System.currentTimeMillis();
            prefs.edit().putLong("profile_updated_at", updatedAt).commit();
        }
        root.put("updatedAt", updatedAt);
        JSONObject values = new JSONObject();
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            boolean profileKey = isProfileKey(entry.getKey());
            if (!profileKey) {
                continue;
            }
            Object value = entry.getValue();
            JSONObject wrapper = new JSONObject();
            if (value instanceof Integer) {
                wrapper.put("type", "int");
                wrapper.put("value", value);
            } else if (value instanceof Long) {
                wrapper.put("type", "long");
                wrapper.put("value", value);
            } else if (value instanceof Float) {
                wrapper.put("type", "float");
                wrapper.put("value", value);
            } else if (value instanceof Boolean) {
                wrapper.put("type", "boolean");
                wrapper.put("value", value);
            } else if (value instanceof String) {
                wrapper.put("type", "string");
                wrapper.put("value", value);
            } else {
                // Values of any other type, such as string sets, are left out of the snapshot.
                wrapper = null;
            }
            if (wrapper != null) {
                values.put(entry.getKey(), wrapper);
            }
        }
        root.put("values", values);
        return root.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * True as soon as one profile key is found; null preferences give false.
     */
    public static boolean hasLocalProfileData(SharedPreferences prefs) {
        boolean hasData = false;
        if (prefs != null) {
            Map<String, ?> all = prefs.getAll();
            Set<String> keys = all.keySet();
            for (String key : keys) {
                boolean profileKey = isProfileKey(key);
                if (profileKey) {
                    hasData = true;
                    break;
                }
            }
        }
        return hasData;
    }

    /**
     * For example, "state_x" and "best_score" are profile keys, while "user_id" is not. A null key
     * throws NullPointerException.
     */
    public static boolean isProfileKey(String key) {
        boolean excluded = key.equals("companion_cannon_left") || key.equals("companion_cannon_right");
        if (excluded) {
            return false;
        }
        return key.startsWith("current_") || key.startsWith("state_") || key.equals("best_score") || key.equals("all_score") || key.equals("last_offline_earn") || key.equals("daily_bonus_last_time") || key.equals("daily_bonus_last_day") || key.equals("win_streak_current") || key.equals("win_streak_best") || key.equals("destroy_app_time");
    }
}
