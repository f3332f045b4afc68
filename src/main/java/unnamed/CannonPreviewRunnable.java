/*
 * Built for one cannon selection and run after the container is laid out. run sets up the preview
 * world and stores it on the fragment. onFrame, called once per frame by the world view, then
 * copies the engine's cannon state to the card's cannon view.
 */
package unnamed;

import android.widget.RelativeLayout;

import cib.org.ballsbreaker.game.GameWorldView;
import cib.org.ballsbreaker.views.Cannon;

import java.util.ArrayList;

/**
 * The live preview of the selected cannon: a world without balls in which the card's cannon
 * fires at its own rate, drawn behind it in its container.
 */
public final class CannonPreviewRunnable implements Runnable, FrameListener {
    public final CannonSelectorFragment fragment;
    public final int cannonId;
    public final Cannon cannon;
    public final RelativeLayout container;

    public CannonPreviewRunnable(CannonSelectorFragment fragment, int cannonId, Cannon cannon, RelativeLayout container) {
        this.fragment = fragment;
        this.cannonId = cannonId;
        this.cannon = cannon;
        this.container = container;
    }

    @Override
    public final void run() {
        CannonSelectorFragment fragment = this.fragment;
        // The screen is closed, or a later selection has its own preview.
        if (fragment.getActivity() == null || fragment.selectedCannonId != this.cannonId || fragment.gameWorldView != null) {
            return;
        }
        GameSettings settings = new GameSettings();
        // The board takes the container's laid-out size; run before layout, both would be 0.
        settings.boardWidth = this.container.getWidth();
        settings.boardHeight = this.container.getHeight();
        settings.cellWidth = this.cannon.getWidth();
        settings.cellHeight = this.cannon.getHeight();
        // Shots scale with the cannon: a cannon 100 px wide fires shots 12 by 24 px.
        settings.shotWidth = this.cannon.getWidth() * 0.12F;
        settings.shotHeight = this.cannon.getWidth() * 0.24F;
        // The rate is the current speed plus this cannon's own cooldown.
        settings.shotRate = fragment.cannonManager.getCurrentSpeed() + PlayerProgress.getCannonCooldown(this.cannonId);
        settings.shotDamage = 1;
        BallGameEngine engine = new BallGameEngine(settings, null);
        GameWorldView worldView = new GameWorldView(fragment.getActivity(), null);
        // Index 0 places the world under the container's other children.
        this.container.addView(worldView, 0, new RelativeLayout.LayoutParams(-1, -1));
        // An empty list starts a game with no balls, and shooting is then turned on so the cannon
        // fires.
        engine.startGame(new ArrayList());
        engine.shooting = true;
        worldView.setFrameListener(this);
        worldView.setWorld(engine);
        // Storing these lets the guard at the top of run see that a preview already exists.
        fragment.cannonPreviewScene = engine;
        fragment.gameWorldView = worldView;
        fragment.previewCannon = this.cannon;
    }

    @Override
    public final void onFrame(BallGameEngine world) {
        this.cannon.applyState(world.elapsedTime, world.mainCannon, false);
    }
}
