/*
 * Plain mutable state for one homing rocket, with no logic; target is null until assigned.
 */
package unnamed;

public final class HomingRocket {
    public float size;
    public float x;
    public float y;
    public float startX;
    public float startY;
    public float elapsed;
    public float duration;
    public float angle;
    public Ball target;
    public boolean nearest;
    public boolean done;
}
