// Stand-in for OneSignal's application service: keeps the app context and runs the handlers
// added with b(...) whenever an activity of the app comes to the front.
package com.onesignal.core.internal.application.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.AppService;

public final class a implements AppService, Application.ActivityLifecycleCallbacks {
    public final Context u;
    public final ArrayList<Runnable> handlers = new ArrayList<>();

    public a(Context context) {
        this.u = context.getApplicationContext();
        ((Application) this.u).registerActivityLifecycleCallbacks(this);
    }

    public final void b(Runnable handler) {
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
