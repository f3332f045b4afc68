/*
 * Holds the crash controller that non-fatal exceptions are recorded through.
 */
package unnamed;

/** Records non-fatal exceptions (TaskRunnable 9) for the controller's current session. */
public final class CrashlyticsFacade {
    public final CrashController controller;

    public CrashlyticsFacade(CrashController controller) {
        this.controller = controller;
    }
}
