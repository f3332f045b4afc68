// Stand-in for Play Core in-app updates: no update is available and nothing downloads unless a
// test sets the install state; completeUpdate only records that it was asked for.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.zza;

import java.util.ArrayList;

public final class AppUpdateManager {
    public interface Listener {
        void onStateUpdate(zza state);
    }

    public static AppUpdateManager instance;
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public boolean updateAvailable, flexibleUpdateStarted, updateCompleted;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    public final void registerListener(Listener listener) {
        this.listeners.add(listener);
    }

    public final void unregisterListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public final void startFlexibleUpdate() {
        this.flexibleUpdateStarted = true;
    }

    public final void setInstallState(int status) {
        for (Listener listener : new ArrayList<>(this.listeners)) {
            listener.onStateUpdate(new zza(status));
        }
    }

    public final void completeUpdate() {
        this.updateCompleted = true;
    }
}
