/*
 * Relays world events to the hosting MainActivity. Damage adds to the activity's progress and asks
 * for a HUD refresh, a vanished ball only asks for a refresh, and a board offset change moves and
 * rotates the cannon.
 */
package unnamed;

import cib.org.ballsbreaker.MainActivity;

/**
 * The world's way back to the activity that hosts it.
 */
public final class GameCallback {
    public final Object activity;

    public GameCallback(Object activity) {
        this.activity = activity;
    }

    // Damage dealt fills the level progress.
    public final void onDamage(int damage) {
        // The activity is kept as Object and cast on every call, so a host that is not a
        // MainActivity throws ClassCastException here.
        MainActivity activity = (MainActivity) this.activity;
        activity.progress += damage;
        activity.requestEngineHudRefresh();
    }

    public final void onBallVanished() {
        ((MainActivity) this.activity).requestEngineHudRefresh();
    }

    public final void onBoardOffsetChanged(float offset) {
        MainActivity activity = (MainActivity) this.activity;
        // With no cannon set, the offset change is dropped.
        if (activity.cannon != null) {
            activity.cannon.moveAndRotate(offset);
        }
    }
}
