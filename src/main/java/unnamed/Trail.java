/*
 * Plain mutable record of one shot's size, damage, image resource, travel path and timing; it has
 * no behavior of its own.
 */
package unnamed;

/**
 * One shot. side is 0 for the main cannon, -1 and 1 for the companions.
 */
public final class Trail {
    public int side;
    public float width;
    public float height;
    public int damage;
    public int drawableRes;
    public float startX;
    public float endX;
    public float startY;
    public float endY;
    public float duration;
    public float elapsed;
    public float x;
    public float y;
    public float prevX;
    public float prevY;
    public boolean done;
}
