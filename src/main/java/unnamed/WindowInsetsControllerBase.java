/*
 * An abstract base whose subclasses supply every system-bar operation. Its only shared state is an
 * int kind, fixed at construction.
 */
package unnamed;

/** Shows, hides and styles a window's system bars. */
public abstract class WindowInsetsControllerBase {
    public final int kind;

    public WindowInsetsControllerBase(int kind) {
        this.kind = kind;
    }

    public abstract void hideSystemBars();

    public abstract void setAppearanceLightStatusBars(boolean appearing);

    public abstract void setAppearanceLightNavigationBars(boolean appearing);

    public abstract void setTransientBarsBehavior();
}
