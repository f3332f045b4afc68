// Stand-in for the OneSignal SDK: keeps the app id and the application service in memory for the
// process; no push server is contacted.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import com.onesignal.core.internal.application.impl.ApplicationService;

public final class OneSignal {
    public static String appId;
    public static ApplicationService applicationService;

    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
        applicationService = new ApplicationService(context);
        Log.i("OneSignal", "initialized with app id " + appId);
    }
}
