// Stand-in for Firebase Crashlytics' controller: the crash-reporting session, its id, its flags,
// and where its events go.
package unnamed;

import java.util.HashMap;

public final class CrashController {
    public final CrashHandler crashHandler;
    public final ReportCoordinator reportCoordinator;
    public final HashMap<String, Boolean> flags = new HashMap<>();
    public String sessionId;

    public CrashController(CrashHandler crashHandler, ReportCoordinator reportCoordinator) {
        this.crashHandler = crashHandler;
        this.reportCoordinator = reportCoordinator;
    }

    public String getCurrentSessionId() {
        return this.sessionId;
    }

    public synchronized void writeFlag(String key, Boolean value) {
        this.flags.put(key, value);
    }
}
