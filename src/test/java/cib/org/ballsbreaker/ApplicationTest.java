/*
 * A Robolectric test of the app's start-up wiring. The application object built from the manifest
 * has already installed a crash handler and push setup. A launched splash then logs the app-open
 * analytics event, goes immersive and finishes on back.
 */
package cib.org.ballsbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CrashHandler;
import unnamed.EventLogger;
import unnamed.PlayGamesProfileSync;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void startupServicesRunAndBackFinishesTheSplash() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The default handler is the app's CrashHandler, so application start-up installed it.
        // Feeding it an exception shows that the exception becomes the EventLogger's newest entry.
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, EventLogger.getInstance().exceptions.get(EventLogger.getInstance().exceptions.size() - 1));

        assertEquals(app.getString(R.string.onesignal_app_id), OneSignal.appId);
        // Clearing the id and calling initPushNotifications again shows that the call does not
        // assign the id a second time.
        OneSignal.appId = null;
        app.initPushNotifications();
        assertNull(OneSignal.appId);

        // Both statics are cleared so that the splash's start-up must create fresh ones. The age
        // flag skips the age dialog.
        FirebaseAnalytics.instance = null;
        PlayGamesProfileSync.instance = null;
        app.getSharedPreferences("ball_breaker_settings", 0).edit().putBoolean("user_age_confirmed", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits in wall-clock time, polling every 20 ms up to 250 times (5 s), because sleeping
        // does not run main-looper tasks.
        for (int i = 0; i < 250 && (FirebaseAnalytics.instance == null || !FirebaseAnalytics.instance.measurement.events.contains("app_open")); i++) {
            Thread.sleep(20);
        }
        assertTrue(FirebaseAnalytics.instance.measurement.events.contains("app_open"));
        assertEquals("google", FirebaseAnalytics.instance.userProperties.get("store"));
        assertTrue(EventLogger.getInstance().lines.contains("event=app_open"));

        // The splash leaves sticky immersive mode set on its decor view.
        assertTrue((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
