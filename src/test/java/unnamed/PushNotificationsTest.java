/*
 * Robolectric tests for the push-notification helpers, run against the simulated Android
 * framework. Startup is checked to record the app id and the context. The badge updater is checked
 * to broadcast a count of shown notifications, and to send nothing once manifest metadata turns
 * badges off. The settings handler is checked to open the app details page and to record the
 * user's answer. A script callback is checked to resize a hidden web view and show it again, and
 * an action builder is checked to have its authentication flag cleared. Every test builds its own
 * objects, but the badge test also changes the broadcasts and package metadata of the shared
 * application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cib.org.ballsbreaker.R;

import com.onesignal.OneSignal;
import com.onesignal.core.internal.application.impl.ApplicationService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    /**
     * Robolectric's single application is the context for every helper here, so state written
     * through it is shared across calls within a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Notifications posted through this manager are the ones the badge updater later sees as
     * shown.
     */
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void pushStartsWithTheAppId() {
        PushNotifications.initialize(app, app.getString(R.string.onesignal_app_id));
        assertEquals(app.getString(R.string.onesignal_app_id), OneSignal.appId);
        assertSame(app, OneSignal.applicationService.appContext);
    }

    @Test
    public void badgeCountsShownNotificationsUnlessTheManifestTurnsBadgesOff() {
        // The notifications below name channel "push", so that channel is created before anything
        // is posted.
        notifications.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        // Three notifications go into one group and only id 3 is the group summary. The expected
        // badge is therefore 3 posted minus 1 summary, which is 2.
        for (int id = 1; id <= 3; id++) {
            notifications.notify(id, new Notification.Builder(app, "push").setSmallIcon(R.drawable.ic_reminder)
                    .setGroup("push").setGroupSummary(id == 3).build());
        }
        // the 5-argument constructor gives the API level, so the pre-26 path runs here
        new NotificationBadgeUpdater(new ApplicationService(app), new BadgeQuery(), new DatabaseProvider(null), 25, null).updateBadgeCount();
        // Only the newest broadcast is inspected, because the list holds every broadcast the
        // application has sent so far.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", sent.get(sent.size() - 1).getAction());
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));

        // Clearing first means the emptiness check below sees only broadcasts from the second
        // update.
        shadowOf(app).clearBroadcastIntents();
        Bundle metaData = new Bundle();
        metaData.putString("com.onesignal.BadgeCount", "DISABLE");
        // Replacing the metadata in Robolectric's package info makes the manifest appear to say
        // BadgeCount=DISABLE for the second updater.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        new NotificationBadgeUpdater(new ApplicationService(app), new BadgeQuery(), new DatabaseProvider(null), 25, null).updateBadgeCount();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void settingsPageOpensAndTheAnswerComesOnReturn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The state and the handler share this object, so the answer written by the handler is
        // read back through state.answer.
        NotificationPermissionState state = new NotificationPermissionState(new ApplicationService(app));
        new OpenSettingsHandler(state, activity).openAppSettings();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());

        // Setting up another activity drives a fresh lifecycle, which stands in for returning from
        // the settings page. After it, the answer is expected to be true.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Boolean.TRUE, state.answer.value);
        // disableNotifications overwrites the earlier true answer with false on the same state.
        new OpenSettingsHandler(state, activity).disableNotifications();
        assertEquals(Boolean.FALSE, state.answer.value);
    }

    @Test
    public void inAppMessageIsShownAgainAtThePageHeight() {
        WebView view = new WebView(app);
        // The view needs a parent to carry layout params that can be resized. Its height starts at
        // 10 px so that a change is visible.
        new FrameLayout(app).addView(view, new FrameLayout.LayoutParams(-1, 10));
        view.setVisibility(View.GONE);
        ScriptResultCallback callback = new ScriptResultCallback(new WebViewPanel(view));
        // A "null" script result comes first; the test only requires that it not block the resize
        // from the real result that follows.
        callback.onReceiveValue("null");
        callback.onReceiveValue("{\"rect\":{\"height\":120}}");
        // The resize and the visibility change are posted to the main looper, so it is drained
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // The page height is in CSS pixels and is scaled by display density: 120 at density 1
        // gives 120 px, and at density 2 gives 240 px.
        assertEquals(Math.round(120 * app.getResources().getDisplayMetrics().density), view.getLayoutParams().height);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void notificationActionIsBuiltWithoutAuthentication() {
        // The builder starts with authentication required, so clearing the flag is observable
        // after build().
        Notification.Action.Builder builder = new Notification.Action.Builder(null, "Open", null).setAuthenticationRequired(true);
        NotificationActionHelper.disableAuthenticationRequired(builder);
        assertFalse(builder.build().isAuthenticationRequired());
    }
}
