/*
 * A Runnable that pays out its stored coins through the dashboard; kind is not read.
 */
package unnamed;

/** Starts the chest coin payout. */
public final class DelayedPayout implements Runnable {
    public final int coins;
    public final int kind;
    public final DashboardActivity activity;

    public DelayedPayout(int coins, int kind, DashboardActivity activity) {
        this.coins = coins;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.earnCoinsFromBox(this.coins);
    }
}
