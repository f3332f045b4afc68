// Stand-in for OneSignal's application service: keeps the app context and runs the handlers
// added with addHandler(...) whenever an activity of the app comes to the front.
package com.onesignal.core.internal.application.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.AppService;

public final class ApplicationService implements AppService, Application.ActivityLifecycleCallbacks {
    public final Context appContext;
    public final ArrayList<Runnable> handlers = new ArrayList<>();

    public ApplicationService(Context context) {
        this.appContext = context.getApplicationContext();
        ((Application) this.appContext).registerActivityLifecycleCallbacks(this);
    }

    public final void addHandler(Runnable handler) {
        this.handlers.add(handler);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (Runnable handler : new ArrayList<>(this.handlers)) {
            handler.run();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
