/*
 * Plain mutable state for one particle, with public fields and no behaviour of its own.
 */
package unnamed;

public final class Particle {
    public int type;
    public float x;
    public float y;
    public float targetX;
    public float targetY;
    public float size;
    public float rotation;
    public float age;
    public float lifetime;
    public boolean finished;
    public boolean highlighted;
    public int level;
}
