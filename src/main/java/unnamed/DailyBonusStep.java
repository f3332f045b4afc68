/*
 * A Runnable that ends the dashboard's earnings flow when it runs; kind is not read.
 */
package unnamed;

/** Kind 3: the daily bonus is collected, which ends the start-up earnings flow. */
public final class DailyBonusStep implements Runnable {
    public final int kind;
    public final DashboardActivity activity;

    public DailyBonusStep(int kind, DashboardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DashboardActivity.finishEarningsFlow(this.activity);
    }
}
