/*
 * Pairs a fixed BallView with a health value that can change while the view stays the same.
 */
package unnamed;

/**
 * A ball's view and the health it shows.
 */
public final class RenderedBall {
    public final BallView view;
    public int health;

    public RenderedBall(BallView view, int health) {
        this.view = view;
        this.health = health;
    }
}
