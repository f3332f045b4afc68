// Stand-in for Play Core in-app updates: no update is available and nothing downloads unless a
// test sets the install state; completeUpdate only records that it was asked for.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;

public final class AppUpdateManager {
    public interface Listener {
        void onStateUpdate(InstallState state);
    }

    public static AppUpdateManager instance;
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public boolean updateAvailable, flexibleUpdateStarted, updateCompleted;

    /**
     * Play Core gives its manager through AppUpdateManagerFactory.create(context); here one shared
     * instance comes from getInstance.
     */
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
            listener.onStateUpdate(new StatusOnlyState(status));
        }
    }

    public final void completeUpdate() {
        this.updateCompleted = true;
    }

    /** An install state that carries only its status, as the tests set it. */
    static final class StatusOnlyState extends InstallState {
        final int status;

        StatusOnlyState(int status) {
            this.status = status;
        }

        @Override
        public int installStatus() {
            return this.status;
        }

        @Override
        public int installErrorCode() {
            return 0;
        }

        @Override
        public long bytesDownloaded() {
            // Download progress is always zero here, unlike Play Core, which reports the bytes
            // actually downloaded.
            return 0;
        }

        @Override
        public long totalBytesToDownload() {
            return 0;
        }

        @Override
        public String packageName() {
            return "";
        }
    }
}
