package unnamed;

import android.app.Application;

public final class AppComponents {
    public final Application application;
    public AppSettings settingsStore;
    public GameConfig gameConfig;
    public PurchaseHelper billingClient = null;
    public String userId = null;

    /**
     * Constructs a set of top-level app components.
     *
     * @param app The top-level application.
     */
    public AppComponents(Application app) {
        this.application = app;
    }
}
