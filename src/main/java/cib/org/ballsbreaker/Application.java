/*
 * Sets up the whole app process before any screen opens. It installs a CrashHandler built around
 * the previous default uncaught-exception handler. On API 28 and later, it gives any process other
 * than the main one a WebView data directory suffix named after that process. It then initialises
 * push notifications once. initPushNotifications is synchronized and guarded by the initialized
 * flag, so SplashActivity can call it again without repeating the setup.
 */
package cib.org.ballsbreaker;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import java.util.Iterator;

import unnamed.CrashHandler;
import unnamed.PushNotifications;

public class Application extends android.app.Application {
    public static final int NONE = 0;
    /**
     * Set after the first setup attempt whether it succeeded or threw, so later calls return at
     * once and a failed setup is never retried.
     */
    public boolean initialized;

    public final synchronized void initPushNotifications() {
        if (this.initialized) return;
        try {
            String str = getString(R.string.onesignal_app_id);
            PushNotifications.initialize(this, str);
        } catch (Throwable e) {
            Log.e("Application", "OneSignal initialization failed; continuing without notifications.", e);
        }
        this.initialized = true;
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed first, so exceptions thrown by the rest of startup reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultUncaughtExceptionHandler));
        if (Build.VERSION.SDK_INT >= 28) {
            String str = "";
            try {
                ActivityManager activityManager = (ActivityManager) getSystemService("activity");
                if (activityManager != null) {
                    // Finds this process's name by matching its pid against the running processes;
                    // any exception leaves str empty.
                    Iterator<ActivityManager.RunningAppProcessInfo> it = activityManager.getRunningAppProcesses().iterator();
                    while (true) {
                        if (!it.hasNext()) break;
                        ActivityManager.RunningAppProcessInfo next = it.next();
                        if (next.pid == android.os.Process.myPid()) {
                            str = next.processName;
                            break;
                        }
                    }
                }
            } catch (Exception unused) {
            }
            // Secondary processes need their own WebView data directory.
            if (!getPackageName().equals(str)) {
                WebView.setDataDirectorySuffix(str);
            }
        }
        initPushNotifications();
    }
}
